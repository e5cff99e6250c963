/*
 * Persistable workspace settings holding root paths plus lazily created log and remove settings.
 * They are written and read under the keys rootPaths, remove and log. createRegistry maps stored
 * names to the classes to build when reading.
 */
package norterex;

import java.util.Collections;

public final class WorkspaceSettings implements Persistable
{
	public static ValueMaps createRegistry()
	{
		SettingsRegistry registry = new SettingsRegistry();
		registry.register("ProjectSettings", WorkspaceSettings.class, new DefaultFactory());
		registry.register("RemoveSettings", RemoveSettings.class, new DefaultFactory());
		registry.include(LogSettings.createSettingsModel());
		registry.registerName("TextSettings");
		return registry;
	}

	public RootPathList getRootPaths()
	{
		return rootPaths;
	}

	public void setRootPaths( RootPathList paths )
	{
		// Rejects null, so this setter never leaves rootPaths null; the field starts as an empty
		// list.
		this.rootPaths = (RootPathList)Preconditions.checkNotNull(paths);
	}

	public LogSettings getLogSettings()
	{
		if( logSettings == null )
		{
			// Created on first access, so writeTo passes null for settings that were never created
			// or read.
			logSettings = new LogSettings();
		}
		return logSettings;
	}

	public RemoveSettings getRemoveSettings()
	{
		if( removeSettings == null )
		{
			removeSettings = new RemoveSettings();
		}
		return removeSettings;
	}

	public void writeTo( final SettingsWriter writer ) throws SettingsException
	{
		RootPathList.write(writer, "rootPaths", rootPaths);
		writer.writeObject("remove", removeSettings);
		writer.writeObject("log", logSettings);
	}

	public void readFrom( final Deserializer reader ) throws SettingsException
	{
		rootPaths = RootPathList.read(reader, "rootPaths");
		// The current value goes to get along with the key.
		removeSettings = (RemoveSettings)reader.get("remove", removeSettings);
		logSettings = (LogSettings)reader.get("log", logSettings);
	}

	private RootPathList rootPaths = new RootPathList(Collections.emptyList());
	private LogSettings logSettings;
	private RemoveSettings removeSettings;
}
