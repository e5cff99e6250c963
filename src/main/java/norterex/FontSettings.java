/*
 * Holds the font family, size and antialiasing flag, choosing a platform default in the
 * constructor and storing the three values under the keys fontFamily, fontSize and antialiasing.
 * On Windows two named fonts are tried in order and on macOS one. If none is installed, or on any
 * other platform, it falls back to Monospaced at size 11 without antialiasing.
 */
package norterex;

/**
 * Ui-specific settings, read and written to preferences.
 */
public final class FontSettings implements Configurable, Persistable {

  private String family;
  private int size;
  private boolean antialiasing;

  public FontSettings() {
    if( HeadlessCheck.isWindows() ) {
      if( FontSupport.isAvailable( "Bitstream Vera Sans Mono" ) ) {
        family = "Bitstream Vera Sans Mono";
        size = 11;
        antialiasing = true;
      } else if( FontSupport.isAvailable( "Lucida Console" ) ) {
        family = "Lucida Console";
        size = 11;
        antialiasing = true;
      }
    } else if( HeadlessCheck.isMac() ) {
      if( FontSupport.isAvailable( "Andale Mono" ) ) {
        family = "Andale Mono";
        size = 11;
        antialiasing = true;
      }
    }
    // family is still null only when no preferred font matched, so this single check covers every
    // platform branch.
    if( family == null ) {
      family = "Monospaced";
      size = 11;
      antialiasing = false;
    }
  }

  public String getFamily() {
    return family;
  }

  public int getSize() {
    return size;
  }

  public boolean isAntialiasing() {
    return antialiasing;
  }

  public void setFamily( String family ) {
    this.family = family;
  }

  public void setSize( final int size ) {
    this.size = MathUtil.clamp( 6, size, 40 );
  }

  public void setAntialiasing( boolean antialiasing ) {
    this.antialiasing = antialiasing;
  }

  @Override
  public void writeTo( SettingsWriter serializer ) {
    serializer.writeString( "fontFamily", family );
    serializer.writeInt( "fontSize", size );
    serializer.writeBoolean( "antialiasing", antialiasing );
  }

  @Override
  public void readFrom( Deserializer store ) throws SettingsException {
    // The current field values are passed as defaults. Size goes through setSize, not the field,
    // so a stored size gets the same clamp as one set from code.
    setFamily( store.get( "fontFamily", family ) );
    setSize( store.get( "fontSize", size ) );
    setAntialiasing( store.get( "antialiasing", antialiasing ) );
  }

}
