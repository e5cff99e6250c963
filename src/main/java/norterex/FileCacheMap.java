/*
 * Keeps one CacheSettings per root File, plus a default one for when no file is given. It saves
 * and loads them under keys formed from a prefix and each root's path. Entries are created on
 * first request.
 */
package norterex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class FileCacheMap
{
	public CacheSettings getCache( File file )
	{
		if( file == null )
		{
			if( defaultCache == null )
			{
				defaultCache = new CacheSettings();
			}
			return defaultCache;
		}

		// Lookups are keyed by File equality, and the first lookup for a file stores a fresh
		// CacheSettings, so later calls return that same instance.
		CacheSettings cache = (CacheSettings)fileCaches.get(file);
		if( cache == null )
		{
			cache = new CacheSettings();
			fileCaches.put(file, cache);
		}
		return cache;
	}

	public void save( SettingsWriter writer, String defaultKey, String keyPrefix, RootPathList rootPaths ) throws SettingsException
	{
		writer.writeObject(defaultKey, defaultCache);
		// Only roots in rootPaths are written, each under keyPrefix plus its path. With prefix
		// "cache." and path /repo the key is "cache./repo", and entries for other files are not
		// saved.
		for( File rootPath : (Iterable<File>)rootPaths )
		{
			final CacheSettings cache = (CacheSettings)fileCaches.get(rootPath);
			writer.writeObject(keyPrefix + rootPath.getPath(), cache);
		}
	}

	public void load( Deserializer reader, String defaultKey, String keyPrefix, RootPathList rootPaths ) throws SettingsException
	{
		defaultCache = (CacheSettings)reader.get(defaultKey, defaultCache);
		for( File rootPath : (Iterable<File>)rootPaths )
		{
			// The current entry for the root goes to get along with the key, and whatever get
			// returns replaces it in the map.
			CacheSettings cache = (CacheSettings)reader.get(keyPrefix + rootPath.getPath(), (Persistable)fileCaches.get(rootPath));
			fileCaches.put(rootPath, cache);
		}
	}

	private       CacheSettings defaultCache;
	private final Map         fileCaches = new HashMap();
}
