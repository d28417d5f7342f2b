#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources):
#  1. explode every AAR copied to target/aars by maven-dependency-plugin
#  2. put the classes of test-only AARs (androidx.test:monitor) into target/test-classes
#  3. make library resources linkable by aapt v1 against API-29 framework-res (tools/fix-res.pl)
#  4. aapt package: R.java for the app (+ thin R classes for every library package) and a resources apk for Robolectric
#  5. write com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh APP_MODULE_DIR  (the app's manifest, res and assets are under the project root's src/main)
set -euo pipefail
BASE=$(cd "$1" && pwd)
TOOLS=$(cd "$(dirname "$0")" && pwd)
MAIN=$(cd "$TOOLS/../src/main" && pwd)
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml" | head -1)
W=$T/aar-work
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$W" "$T/generated-sources/r"
# names of every resource in framework-res.apk (API 29), for fix-res.pl
FWLIST=$T/fw-resources.txt
"$AAPT" dump resources "$FW" | grep -oE "spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+" | awk '{print $4}' | sort -u > "$FWLIST"
mkdir -p "$W/res" "$W/assets" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

pkgs=(); resargs=()
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  d=$W/x/$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  case "$aar" in "$T/aars/test/"*)   # test-only AAR: classes onto the test class path (main ones come from module android-libs)
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/test-classes"; fi; done;; esac
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$W/assets/"; fi   # AAR assets are merged into the app's, as Gradle does
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    perl "$TOOLS/fix-res.pl" "$FWLIST" "$d/res" "$W/res/$name"
    resargs+=(-S "$W/res/$name")
    [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  fi
done < <(find "$T/aars" -name '*.aar' | sort)

rm -f "$T/test-classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
if [ -d "$MAIN/assets" ]; then cp -r "$MAIN/assets/." "$W/assets/"; fi
assets=(); [ -n "$(ls -A "$W/assets")" ] && assets=(-A "$W/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -I "$FW" \
  -S "$MAIN/res" "${resargs[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Library R classes: instead of aapt's --extra-packages (a full ~2.5 MB copy of R.java per library
# package) each library package gets an R whose nested classes extend the app's R classes; the JVM
# resolves getstatic androidx/core/R$attr.alpha through the superclass, so AAR bytecode links.
appR="$T/generated-sources/r/${APP_PKG//.//}/R.java"
perl -0pi -e 's{/\*\*.*?\*/}{}gs; s/public static final class (\w+) \{/public static class $1 {/g' "$appR"
types=$(sed -n 's/^    public static class \(\w*\) {/\1/p' "$appR")
for p in $(echo "$extra" | tr ':' ' '); do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res: $(echo "$extra" | tr ':' '\n' | wc -l) library R packages, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
