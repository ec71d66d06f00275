/*
 * Writes the AUTOSAR entities tagged by a custom attribute into a separate ARXML file under the
 * project. exportTaggedEntities first collects the AUTOSAR paths of the tagged entities, then
 * loads the model from its database file into a resource context, points that context at the
 * export file, and saves only the collected paths. Problems from load and save are recorded in the
 * returned status.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.datamodel2.api.model.Location;
import dreisoft.tresos.datamodel2.api.model.RCtxt;
import dreisoft.tresos.datamodel2.asc.classmodel.IIdentifiableClassEntity;
import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.StringUtils;
import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * exports all tagged entities into separate file "<projectLoadPath>\systemmod\ConnectionEditor.arxml"
 */
public class TaggedEntityExporter {
    
    /**
     * Appended to the project folder, which is the folder two levels above the database file.
     */
    public static final String EXPORT_FILE_PATH_RELATIVE_TO_PROJECT = "/systemmod/ConnectionEditor.arxml";
    private static final String EXPORT_FILE_SYSD_VERSION = "4.2.1";

    
    /**
     * The root must be a class entity, because it is cast to IClassEntity to walk its children.
     */
    public static APIOperationStatus exportTaggedEntities(IEntity rootFromAutosarModel) {
        
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        
        // collect tagged
        Set<String> taggedChildEntityASPaths = getTaggedChildEntityASPaths((IClassEntity) rootFromAutosarModel);
        
        // prepare export location
        File dbFile = rootFromAutosarModel.dbGetTresosDB().getDbFile();
        Location tdbLoc = new Location(dbFile);
        RCtxt rCtxt = RCtxt.create(tdbLoc);
        rCtxt.load(null, null, status);
        
        // The project folder is taken as the grandparent of the database file.
        String projectPath = dbFile.getParentFile().getParentFile().getPath();
        File outFile = new File(projectPath + EXPORT_FILE_PATH_RELATIVE_TO_PROJECT);
        // The output location carries a sysd format string built from the version constant.
        Location locationOut = new Location(outFile, "sysd:" + EXPORT_FILE_SYSD_VERSION);
        // set new location for rCtxt
        rCtxt.setLocation(locationOut);
        
        // prepare export options
        Map<String, String> options = new HashMap<String, String>();
        // Only the collected paths, joined with commas, are passed as the export filter to save.
        options.put("exportPaths", StringUtils.join(taggedChildEntityASPaths, ","));
        
        // write file
        rCtxt.save(null, options, status);
        
        return status;
    }
    
    /**
     * Walks the children depth first; a tagged child adds its own path and its subtree is not
     * searched, while an untagged child is searched further down.
     */
    public static Set<String> getTaggedChildEntityASPaths(IClassEntity entity) {
        // A LinkedHashSet keeps the paths in walk order and drops repeats.
        Set<String> ret = new LinkedHashSet<String>();
        for (IClassEntity childEntity : entity.modelGetChilds()) {
            // add if tagged, do not iterate below
            if (((IEntity) childEntity).getCustomAttribute("AdminDataSd.EB:ConnectionEditor0.Added0") != null) {
                ret.add(((IIdentifiableClassEntity) childEntity).modelGetAsPath());
            }
            // else do iterate below further
            else {
                ret.addAll(getTaggedChildEntityASPaths(childEntity));
            }
        }
        return ret;
    }
}
