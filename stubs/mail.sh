#!/bin/sh
# Stand-in for the user's mail client, for machines without one (tests, Xvfb): it records the
# mailto URI it is handed in the file named by NORTEREX_MAIL_LOG (default: standard output).
# Use it with -Dnorterex.mail=stubs/mail.sh.
if [ -n "$NORTEREX_MAIL_LOG" ]; then
  echo "$1" >> "$NORTEREX_MAIL_LOG"
else
  echo "$1"
fi
