package eb.tresos.swcas.wizard.controllers;

import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.lib2.util.Files;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractBrowseRuleFiles extends Composite {

	private static final String LABEL_BROWSE          = "Browse..";
	private static final String LABEL_SELECT_TEXT_FILE= "Select text file";
	private static final String TXT_FILE              = "*.txt";
	private static final String FILTER_TXT_FILE       = "Textfiles(*.txt)";
	/**
	 * Taken from the current project when each instance is built, so a project must be open in the
	 * ECU configuration context; later selections are made relative to this folder.
	 */
	private String basePath = getCurrentPrj().getLocation().toString();
	private SWTText fileNameText;
	private Button browseButton;
	private String selectedPath;

	
	/** 
	 * provides the user the possibility to select relevant text-files
	 * @param parent 
	 *     parent composite for widget to be created
	 * @param style
	 *     style of the composite
	 * @param factory 
	 *     factory entity of type WidgetFactory
	 */
	public AbstractBrowseRuleFiles(final Composite parent, final int style, final WidgetFactory factory) {
		super(parent, style);
	    // Runs from the constructor before subclass fields are set, so overrides must return
	    // constants. The parent must be an SWTGroup, and the controls go into that group rather
	    // than into this composite.
	    createBrowseControls(this.getPageMementoId(), factory, (SWTGroup)parent);
	}

	abstract public String getPageMementoId();
	
	
	/**
	 * constructs a raw GUI 
	 * containing a text entry field and a push button to call the browse fileDialog
	 * @param mementoId 
	 * 		textfield memento Id 
	 * @param factory 
	 * 		factory entity of type WidgetFactory
	 * @param group 
	 * 		SWTGroup entity
	 */
	private void createBrowseControls( final String mementoId, final WidgetFactory factory,
										  final SWTGroup group) {

		this.fileNameText = factory.createText(group, getMementoIdPageTextSwField(), mementoId, WidgetFactory.TextFormat.TEXT);
		this.fileNameText.setToolTipText(getLabelBrowseRuleFile());
		final GridData gridData = new GridData(SWT.LEFT_TO_RIGHT, SWT.CENTER, false, false);
		this.fileNameText.setLayoutData(gridData);
		this.browseButton = new Button(group, SWT.PUSH);
		this.browseButton.setText(LABEL_BROWSE);
		this.browseButton.setLayoutData(new GridData(SWT.LEFT_TO_RIGHT, SWT.CENTER, false, false));
		this.browseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {

				createFileDialog(group);
			}
		});
	}
	
	/**
	 * get Id for fileName 
	 */
	
	public abstract String getMementoIdPageTextSwField();
	
	
	/**
	 * get tool tip for the file name text field
	 */
	public abstract String getLabelBrowseRuleFile();
	
	/**
	 * creates and opens a fileDialog for filtering the relevant text files
	 * @param group 
	 * 		SWTGroup entity
	 */
	private void createFileDialog(final SWTGroup group) {
	    final Shell shell = group.getShell();
		final FileDialog fileDialog = new FileDialog(shell);
		fileDialog.setText(LABEL_SELECT_TEXT_FILE);
		fileDialog.setFilterExtensions(new String[] { TXT_FILE });
		fileDialog.setFilterNames(new String[] { FILTER_TXT_FILE });
		// A cancelled dialog gives null, which keeps the previous selection and leaves the text
		// unchanged.
		final String path = fileDialog.open();
		if (path != null) {
			this.selectedPath = path;
		}
		setFile(path);
	}
	
	private void setText(final String s) {
	    // Skips the controller update when the text already holds this value.
	    if(s.equals(this.fileNameText.getData())) {
	      return;
	    }
	    this.fileNameText.getController().doSetValue(s);
	  }
	
	/**
	 * Gives the absolute path from the last dialog choice rather than the relative text shown, and
	 * null until a file is chosen.
	 */
	public String getFile() {
		
		return this.selectedPath;
	}
	
	public void setFile(String resource) {
		
		if(this.fileNameText.isDisposed()) {
			return;
		}
		if(resource == null) {
			return;
		}
		String fileNamePath = makePathRelative(resource);
		setText(fileNamePath);
	}
	/**
	 * gets the current project
	 * @return current project
	 */
	 private static IProject getCurrentPrj(){
		final Project p = Project.get(ECUConfigContext.getInstance().getDCtxt());
        final String name = p.getName();
    	return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	 }
	 

	/**
	 * make relativ path from absolute path
	 */ 
	private String makePathRelative(final String path) {
		String decodedFilePath = new File(path).getPath();
		
		// Path.startsWith compares whole name components, so with base /ws/prj the file
		// /ws/prj/rules/a.txt counts as inside and /ws/prj2/a.txt does not. Files outside the
		// base, or the base itself, stay absolute.
		Path filePath = Paths.get(decodedFilePath).normalize();
		Path normalizedBasePath = Paths.get(this.basePath).normalize();
		if(!filePath.equals(normalizedBasePath)) {
			if(filePath.startsWith(normalizedBasePath)) {
				String filePathString = new File(filePath.toString()).getPath();
				return Files.getRelativePath( this.basePath , filePathString, path);
			}
		}
		return harmonizePathSep(decodedFilePath);
	}
	
	/**
	 * replaces every slash and every backslash with the File.separator char
	 * @param path The path to harmonize
	 * @return the harmonized path
	 */
	private String harmonizePathSep(final String path) {
		// The regex "\\\\" matches one backslash; quoteReplacement keeps a "\" separator from
		// being read as an escape. On Windows "C:/a\b" becomes "C:\a\b".
		String removedBackslash = path.replaceAll("\\\\", Matcher.quoteReplacement(File.separator));
		return removedBackslash.replaceAll("/", Matcher.quoteReplacement(File.separator));
	}

	
}
