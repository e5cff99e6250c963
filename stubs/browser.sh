#!/bin/sh
# Stand-in for the user's web browser, for machines without one (tests, Xvfb): it records the
# URL it is asked to open in the file named by NORTEREX_BROWSER_LOG (default: standard output).
# Use it with -Dnorterex.browser=stubs/browser.sh.
if [ -n "$NORTEREX_BROWSER_LOG" ]; then
  echo "$1" >> "$NORTEREX_BROWSER_LOG"
else
  echo "$1"
fi
