/*
 * Writeable that emits one fixed line separator. The shared static instance uses the
 * line.separator system property and falls back to "\n" if that property is absent.
 */
package norterex;

import java.io.IOException;
import java.io.Writer;

public class LineSeparatorWriteable implements Writeable {

    public static LineSeparatorWriteable lineSeparator
      = new LineSeparatorWriteable( System.getProperty( "line.separator", "\n" ) );

    private final String separator;

    public LineSeparatorWriteable( String separator ) {
        this.separator = separator;
    }

    public void writeTo( Writer writer ) throws IOException {
        writer.write( separator );
    }
}
