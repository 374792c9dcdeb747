#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar/{main,all}
# into something a plain JVM build can use:
#   * each AAR's classes.jar (+ libs/*.jar) is unzipped into target/classes
#     (main AARs) or target/test-classes (test-only AARs);
#   * the app's res/ and every AAR's res/ are compiled by aapt (v1) into one
#     resource package, target/android/resources.ap_, and R.java is generated for
#     the app package plus every library package whose R.txt is non-empty;
#   * com/android/tools/test_config.properties tells Robolectric where the
#     manifest and the resource package are;
#   * target/src-main mirrors src/main/java (and stubs/main/java) as symlinks, less
#     the files named in tools/kept-out.txt: the compilers read that tree.
# Usage: android-prep.sh <basedir> <build dir> [framework-res.apk]
set -euo pipefail

BASE=$1
T=$2
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
KEPT_OUT=$BASE/tools/kept-out.txt

# the compiled source tree: every file of src/main/java and stubs/main/java but the kept-out ones
SRC=$T/src-main
rm -rf "$SRC"
mkdir -p "$SRC"
for root in "$BASE/src/main/java" "$BASE/stubs/main/java"; do
  if [ -d "$root" ]; then cp -rs "$root/." "$SRC/"; fi
done
if [ -f "$KEPT_OUT" ]; then
  sed -e 's/[[:space:]]*#.*$//' -e '/^$/d' "$KEPT_OUT" | (cd "$SRC" && xargs -r rm -f)
fi

# the app's own classes of the previous build (listed by tools/list-app-classes.sh) go, so that a file now kept out
# leaves no stale class behind in target/classes, where the AAR classes also lie
if [ -f "$T/app-classes.txt" ]; then xargs -r rm -f < "$T/app-classes.txt"; fi

# unzip is much faster; python3's zipfile is the fallback where unzip is not installed
extract() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else python3 -m zipfile -e "$1" "$2"; fi; }

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

X=$T/aar/x            # unpacked AARs
GEN=$T/generated-sources/aapt
OUT=$T/android
rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X" "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
# packages of the app's own code that import an R of their own (app.R, kr.co.tellalio.R)
extra_pkgs=(app kr.co.tellalio)
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  mkdir -p "$d"
  extract "$aar" "$d"
  if [ -e "$T/aar/main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    extract "$jar" "$dest"
  done
  rm -f "$dest"/module-info.class "$dest"/META-INF/versions/*/module-info.class
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
    extra_pkgs+=("$pkg")
  fi
done

# Workaround: androidx.core (>= 1.7) declares <attr name="android:lStar"/> (API 31) in
# declare-styleable ColorStateListItem; the API 29 framework-res.apk that Debian ships
# lacks it, so aapt v1 fails.  Rename it to a private attr with the same R field name
# (ColorStateListItem_android_lStar) so the library bytecode still links.
# Also: aapt v1 does not know the AAPT2 shorthand <id name="x"/>; spell it <item type="id" name="x"/>.
# A declare-styleable that gives a framework attr a format again (constraintlayout: android:translationX)
# is a duplicate definition for aapt v1: keep the reference, drop the format.
for f in $(grep -rlE '<id name=|android:lStar|<attr format="[^"]*" name="android:' "$X"/*/res/values* 2>/dev/null || true); do
  sed -i -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
         -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
         -e 's/<attr format="[^"]*" name="\(android:[A-Za-z]*\)"\/>/<attr name="\1"\/>/g' "$f"
done
# Resources for API 30+ (e.g. material's color-v31 with android:lStar and system colours) cannot be compiled against
# the API 29 framework-res: those qualified folders are left out, the unqualified ones stand in for them.
find "$X"/*/res -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
# aapt v1 wants @+id/ for an id that a layout names before (or without) defining it; AAPT2 took @id/.
grep -rlE '"@id/' "$X"/*/res/layout* 2>/dev/null | xargs -r sed -i 's/"@id\//"@+id\//g'
# A percentage dimen (material's m3_fab_corner_size) needs its fraction format spelled out for aapt v1.
grep -rlE '<dimen name="[^"]*">[0-9.]+%</dimen>' "$X"/*/res/values* 2>/dev/null |
  xargs -r sed -i 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g'
# AAPT2's <macro name="x">value</macro> (material) is unknown to aapt v1: expand each @macro/x in place.
for d in $(grep -rlE '<macro ' "$X"/*/res/values* 2>/dev/null | sed 's#/res/values.*##' | sort -u); do
  python3 - "$d/res" <<'PY'
import os, re, sys
res = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
defs, files = {}, []
for dp, _, fs in os.walk(res):
    files += [os.path.join(dp, f) for f in fs if f.endswith('.xml')]
for f in files:
    for m in macro.finditer(open(f, encoding='utf-8').read()):
        defs[m.group(1)] = m.group(2).strip()
for f in files:
    t = open(f, encoding='utf-8').read()
    u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: defs.get(m.group(1), m.group(0)), macro.sub('', t))
    if u != t:
        open(f, 'w', encoding='utf-8').write(u)
PY
done

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

extra_args=()
if [ ${#extra_pkgs[@]} -gt 0 ]; then
  IFS=: extra="${extra_pkgs[*]}"; unset IFS
  extra_args=(--extra-packages "$extra")
fi
# First -S wins on conflicts (app before libraries); --auto-add-overlay lets later -S dirs add new names.
aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  "${extra_args[@]}" \
  -F "$OUT/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(ls "$T"/aar/all/*.aar | wc -l) AARs, R for $APP_PKG + ${#extra_pkgs[@]} library packages"
touch "$T/compile-stamp"
