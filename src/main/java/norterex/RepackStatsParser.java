/*
 * Collects repack statistics from 'key: value' lines passed one at a time to parseLine. Each field
 * keeps the last valid value seen for its key, and toStats packs all fields into a RepackStats.
 */
package norterex;

class RepackStatsParser extends LineParser {

	private int count;
	private int size;
	private int inPack;
	private int sizePack;
	private int packs;
	private int prunePackable;
	private int garbage;

	public RepackStatsParser(Monitor monitor) {
		super(monitor);
	}

	@Override
	public void parseLine(String line) {
		// Each key is tried against every line; a non-matching or unparsable line returns the
		// field's current value unchanged.
		count = parseValue("count", count, line);
		size = parseValue("size", size, line);
		inPack = parseValue("in-pack", inPack, line);
		sizePack = parseValue("size-pack", sizePack, line);
		packs = parseValue("packs", packs, line);
		prunePackable = parseValue("prune-packable", prunePackable, line);
		garbage = parseValue("garbage", garbage, line);
	}

	public RepackStats toStats() {
		return new RepackStats(count, size, inPack, sizePack, packs, prunePackable, garbage);
	}

	private int parseValue(String key, int defaultValue, String line) {
		// The colon and space are part of the prefix, so 'size-pack: 7' sets only sizePack and
		// never matches the 'size' key.
		String keyPrefix = key + ": ";
		if (!line.startsWith(keyPrefix)) return defaultValue;

		try {
			return Integer.parseInt(line.substring(keyPrefix.length()).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
