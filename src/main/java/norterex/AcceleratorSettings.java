/*
 * Holds six keyboard-accelerator maps, one per window kind, and reads and writes them together as
 * one XML settings object. load reads the file through the binding from createBinding and casts
 * the result; on a cast, settings, command or missing-file failure it reports the problem and
 * returns an instance holding only defaults. save writes this object under the "Accelerators" tag
 * using the same kind of binding. writeTo and readFrom walk the six maps in the same order, each
 * paired with a fixed tag and an action set. readFrom lays stored entries over maps that every
 * instance fills with defaults at construction.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

/**
 * Stores the keyboard accelerators of the different windows.
 */
public final class AcceleratorSettings implements Persistable {
	private static final Logger log = LogFactory.getLogger( "norterex.accelerators" );

	private final ConfigProvider source;
	private final AcceleratorMap compareAccelerators;
	private final AcceleratorMap conflictSolverAccelerators;
	private final AcceleratorMap editorAccelerators;
	private final AcceleratorMap logAccelerators;
	private final AcceleratorMap projectAccelerators;
	private final AcceleratorMap stageLinesAccelerators;

	/**
	 * Callers never see the four handled exceptions; each one leads to the default instance
	 * returned at the end.
	 */
	public static AcceleratorSettings load( File file, Set knownKinds, ConfigProvider source ) {
		try {
			// If the root element maps to a different registered type, the cast throws
			// ClassCastException, which is reported the same way as an unreadable file.
			return (AcceleratorSettings)XmlIO.deserialize( XmlIO.read( file ), createBinding( source ), SerializationContext.create() );
		} catch ( ClassCastException e ) {
			ErrorHandler.handleFileError( e, file, log, knownKinds );
		} catch ( SettingsException e ) {
			ErrorHandler.handleFileError( e, file, log, knownKinds );
		} catch ( CommandException e ) {
			ErrorHandler.handleFileError( e, file, log, knownKinds );
		} catch ( FileNotFoundException e ) {
			ErrorHandler.warnMissingFile( e, file, log );
		}
		// Reached only after one of the handled exceptions, so every map holds its action set's
		// defaults.
		return new AcceleratorSettings( source );
	}

	/**
	 * load and save both build their binding here, so the registered names and types match on the
	 * read and write sides.
	 */
	public static Serializer createBinding( ConfigProvider source ) {
		SettingsRegistry binding = new SettingsRegistry();
		// The factory gets the same source that the constructor requires for the project map and
		// its action set.
		binding.register( "AllAccelerators", AcceleratorSettings.class, new SettingsFactory( source ) );
		// Registers the entry type that storeAccelerator writes and loadAccelerator casts back.
		AcceleratorEntries.register( binding );
		return binding;
	}

	/**
	 * Each map starts from its own window's default accelerators; only the project map takes its
	 * defaults from the supplied provider.
	 */
	AcceleratorSettings( ConfigProvider source ) {
		this.source = Preconditions.checkNotNull( source );
		this.compareAccelerators = new AcceleratorMap( CompareActionSet.getDefaultAccelerators() );
		this.conflictSolverAccelerators = new AcceleratorMap( ConflictSolverActionSet.getDefaultAccelerators() );
		this.editorAccelerators = new AcceleratorMap( FileEditorMenu.getActionMap() );
		this.logAccelerators = new AcceleratorMap( RepositoryTaskAction.getDefaultOptions() );
		this.projectAccelerators = new AcceleratorMap( source.getDefaultAccelerators() );
		this.stageLinesAccelerators = new AcceleratorMap( StageLinesActionSet.getDefaultAccelerators() );
	}

	public AcceleratorMap getCompareAccelerators() {
		return this.compareAccelerators;
	}

	public AcceleratorMap getConflictSolverAccelerators() {
		return this.conflictSolverAccelerators;
	}

	public AcceleratorMap getEditorAccelerators() {
		return this.editorAccelerators;
	}

	public AcceleratorMap getLogAccelerators() {
		return this.logAccelerators;
	}

	public AcceleratorMap getProjectAccelerators() {
		return this.projectAccelerators;
	}

	public AcceleratorMap getStageLinesAccelerators() {
		return this.stageLinesAccelerators;
	}

	/**
	 * SettingsException is not passed to callers here; it goes to Preconditions.fail.
	 */
	public void save( File file ) throws IOException {
		try {
			// The binding is rebuilt from this.source on every save, so the written project
			// entries use the same provider as the map's defaults.
			XmlIO.write( XmlIO.serialize( this, "Accelerators", createBinding( this.source ) ), file, "UTF-8" );
		} catch ( SettingsException e ) {
			Preconditions.fail( e );
		}
	}

	/**
	 * Applies one stored tag onto an existing map through the given action set, so defaults that
	 * are not overridden stay in place.
	 */
	private static void loadAccelerator( Deserializer input, String tag, AcceleratorMap accelerators, ActionSet actionSet ) throws SettingsException {
		Preconditions.checkNotNull( accelerators );
		AcceleratorEntries entries = (AcceleratorEntries)input.get( tag, (Persistable)null );
		// When the lookup gives null, the map keeps its current contents.
		if ( entries != null )
			entries.applyTo( actionSet, accelerators );
	}

	private static void storeAccelerator( SettingsWriter output, String tag, AcceleratorMap accelerators, ActionSet actionSet ) throws SettingsException {
		// A null map is still written under its tag, as a null object, instead of the tag being
		// skipped.
		AcceleratorEntries entries = accelerators != null ? new AcceleratorEntries( accelerators, actionSet ) : null;
		output.writeObject( tag, entries );
	}

	@Override
	public void writeTo( SettingsWriter output ) throws SettingsException {
		// Tag names and action sets must stay paired exactly as in readFrom, or saved entries are
		// read into the wrong map or dropped.
		storeAccelerator( output, "compareAccelerators", compareAccelerators, CompareActionSet.getActionSet() );
		storeAccelerator( output, "conflictSolverAccelerators", conflictSolverAccelerators, ConflictSolverActionSet.getActionSet() );
		storeAccelerator( output, "editorAccelerators", editorAccelerators, FileEditorMenu.getActionSet() );
		storeAccelerator( output, "logAccelerators", logAccelerators, RepositoryTaskAction.getDefaultSettings() );
		// source serves as the action set for the project map, just as it supplied that map's
		// defaults in the constructor.
		storeAccelerator( output, "projectAccelerators", projectAccelerators, source );
		storeAccelerator( output, "stageLinesAccelerators", stageLinesAccelerators, StageLinesActionSet.getActionSet() );
	}

	/**
	 * Must mirror writeTo tag by tag.
	 */
	@Override
	public void readFrom( Deserializer input ) throws SettingsException {
		loadAccelerator( input, "compareAccelerators", compareAccelerators, CompareActionSet.getActionSet() );
		loadAccelerator( input, "conflictSolverAccelerators", conflictSolverAccelerators, ConflictSolverActionSet.getActionSet() );
		loadAccelerator( input, "editorAccelerators", editorAccelerators, FileEditorMenu.getActionSet() );
		loadAccelerator( input, "logAccelerators", logAccelerators, RepositoryTaskAction.getDefaultSettings() );
		// The project map is read through source, matching the pairing used in writeTo.
		loadAccelerator( input, "projectAccelerators", projectAccelerators, source );
		loadAccelerator( input, "stageLinesAccelerators", stageLinesAccelerators, StageLinesActionSet.getActionSet() );
	}
}
