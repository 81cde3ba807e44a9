#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin
# copied to target/aars, puts their classes on the class path, makes R with Debian's aapt
# (the app's package and each library package that has resources; constant ids, as the
# app's @Bind annotations and switch cases need) and target/resources.ap_,
# and writes the test_config.properties through which Robolectric finds them.
set -e
T="$1"
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
res=()
pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  dest="$T/classes"
  case "$n" in androidx.test*) dest="$T/test-classes" ;; esac
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ] || [ ! -d "$dest/$(cat "$d/.first" 2>/dev/null)" ]; then
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'
    done
    [ -f "$d/classes.jar" ] && unzip -Z1 "$d/classes.jar" | grep '/$' | grep -v META-INF | head -1 > "$d/.first"
    touch "$d/.done"
  fi
  case "$n" in androidx.*) continue ;; esac  # AndroidX: classes only (see pom.xml)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
abs=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_custom_package=com.alrolio.mo
EOT
