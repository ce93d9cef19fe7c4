#!/bin/bash
# Prepares the sources and the Android resources for Maven (run by exec-maven-plugin in generate-sources):
# 1. copies src/main/java minus the files named in build/excluded.txt to target/src-included, which both compilers read;
# 2. unpacks the AARs: their classes into target/classes, a rewritten copy of their res/ for Debian's aapt 1;
# 3. aapt makes the R classes of the app, its modules and every library, and the resource package that Robolectric loads.
set -euo pipefail
t=$1; here=$(dirname "$0")
rm -rf "$t/src-included"; cp -r src/main/java "$t/src-included"
# INCLUDE_ALL=1 compiles every file, to see the errors of the excluded ones.
[ -n "${INCLUDE_ALL:-}" ] || sed '/^\s*#/d;/^\s*$/d' "$here/excluded.txt" | while read -r f; do rm -f "$t/src-included/$f"; done
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=() pkgs=(br.com.alvebex.stories br.com.alvebex.gamification br.com.alvebex.gamification.ranking)
for a in "$t"/aar/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar-x/$n"
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' || [ $? = 11 ]; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then python3 "$here/aapt1-fixres.py" "$d/res" "$d/res1" --drop-v31 --lstar-alias; fi
  fi
  if [ -d "$d/res1" ]; then res+=(-S "$d/res1"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.garreno.app\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
