/*
 * File error handler that logs each IOException through Log.log and does nothing else with the
 * file.
 */
package norterex;

import java.io.File;
import java.io.IOException;

class IoErrorHandler extends FileErrorHandler
{
  final FileOperation owner;

  IoErrorHandler(FileOperation owner, FileSelection selection)
  {
    super(selection);

    this.owner = owner;
  }

  @Override
  protected void handleError(IOException exception, File file) {
    Log.log.error(exception);
  }
}
