#!/usr/bin/env bash
# Lists the class files that the compilers wrote after android-prep.sh ran (the app's own classes), so that the
# next build removes them before compiling. Usage: list-app-classes.sh <build dir>
T=$1
[ -f "$T/compile-stamp" ] && find "$T/classes" -name '*.class' -newer "$T/compile-stamp" > "$T/app-classes.txt"
exit 0
