package norterex;

/** Gives access to buffered characters by line. */
public interface CharLineBuffer {
	/** Limits this buffer to the specified line interval. */
	void setRegion( int firstLine, int lastLine );

	/** Returns the characters of the specified line. */
	char[] getChars( int line );
}
