/*
 * An immutable tree entry for a file on disk, holding its file, name, type, parent directory,
 * attributes and an id. The first constructor derives the id from the disk before delegating to
 * the second: a regular file is hashed by FileIdCalculator, a symlink by the UTF-8 bytes of its
 * target, and anything else gets a null id. File, name and parent are checked against null; id,
 * type and attributes are stored as given.
 */
package norterex;

import java.io.File;
import java.io.UnsupportedEncodingException;

public final class FileEntry implements TreeEntry
{
   private final File file;
   private final CommitId id;
   private final String name;
   private final EntryType type;
   private final DirectoryEntry parent;
   private final EntryAttributes attributes;

   public FileEntry( File file, String name, EntryType type, DirectoryEntry parent, FileSystemAccess fileSystem,
                     EntryAttributes attributes )
   {
      this(file, name, type, parent, resolveId(file, fileSystem), attributes);
   }

   public FileEntry( File file, String name, EntryType type, DirectoryEntry parent,
                                        CommitId id, EntryAttributes attributes )
   {
      this.file = (File)Preconditions.checkNotNull( file );
      this.id = id;
      this.name = (String)Preconditions.checkNotNull( (Object)name );
      this.type = type;
      this.parent = (DirectoryEntry)Preconditions.checkNotNull( parent );
      this.attributes = attributes;
   }

   public String getName()
   {
      return name;
   }

   public CommitId getId()
   {
      return id;
   }

   public DirectoryEntry getParent()
   {
      return parent;
   }

   public EntryType getType()
   {
      return type;
   }

   public File getFile()
   {
      return file;
   }

   public EntryAttributes getAttributes()
   {
      return attributes;
   }

   /**
    * Returns null when the kind is neither FILE nor SYMLINK, or when the link target cannot be
    * read.
    */
   private static CommitId resolveId( File file, FileSystemAccess fileSystem )
   {
      FileKind kind = FileSystemUtil.getKind( file, fileSystem );
      if ( kind == FileKind.FILE ) {
         return FileIdCalculator.calculate( file );
      }
      if ( kind == FileKind.SYMLINK ) {
         String target = FileSystemUtil.readSymlink( file, fileSystem );
         if ( target == null ) {
            return null;
         }
         byte[] buf;
         // Java platforms must support UTF-8, so the default-charset fallback only satisfies the
         // checked exception.
         try {
            buf = target.getBytes( "UTF-8" );
         }
         catch ( UnsupportedEncodingException e ) {
            buf = target.getBytes();
         }
         return BytesIdCalculator.calculate( buf );
      }
      return null;
   }
}
