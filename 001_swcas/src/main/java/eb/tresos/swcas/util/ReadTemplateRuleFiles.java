/*
 * Loads a text file of rules into a map, locating the file relative to the workspace project of
 * the current ECU configuration context. The stored path is resolved anew on each call to
 * getFileSwPath.
 */
package eb.tresos.swcas.util;

import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.lib2.api.util.Pair;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class ReadTemplateRuleFiles
{

    private Collection<Pair<String, String>> source2TargetRules;

    private String fileSwPath;

    /**
     * Constructor
     */
    public ReadTemplateRuleFiles()
    {
        super();
    }

    public ReadTemplateRuleFiles(String fileSwPath)
    {
        this.fileSwPath = fileSwPath;
    }

    public Map<String, String> readRulesFileMap() throws IOException
    {

        Map<String, String> resultMap = new HashMap<>();
        try (Stream<String> lines = Files.lines(Paths.get(getFileSwPath()), Charset.defaultCharset()))
        {
            // Each non-blank line is split at the literal text regex, so "PortAregexPortB" maps
            // PortA to PortB. A line without the separator throws ArrayIndexOutOfBoundsException,
            // and a repeated key makes toMap throw IllegalStateException.
            resultMap = lines.filter(line -> !line.isBlank()).map(line -> line.split("regex"))
                    .collect(Collectors.toMap(parts -> parts[0], parts -> parts[1]));
        }
        return resultMap;
    }

    public String getFileSwPath()
    {
        // A relative path is joined to the project location and normalized, so /ws/prj with
        // rules/../r.txt gives /ws/prj/r.txt; with no path set, the method returns null.
        if (fileSwPath != null)
        {
            String base = getCurrentPrj().getLocation().toString();
            Path basePath = FileSystems.getDefault().getPath(base);
            Path resolvedPath = basePath.resolve(fileSwPath);
            return resolvedPath.normalize().toString();
        }
        return null;

    }

    /**
     * Get the workspace project of the current ECU configuration context.
     * 
     * @return current project
     */
    private static IProject getCurrentPrj()
    {
        final String name = Project.get(ECUConfigContext.getInstance().getDCtxt()).getName();
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }

    /**
     * @return the source2TargetRules
     */
    public Collection<Pair<String, String>> getSource2TargetRules()
    {
        return source2TargetRules;
    }

}
