#!/usr/bin/env bash
# Run by pom.xml in generate-sources, after dependency:copy-dependencies has put the AARs in
# target/aar: unpacks each AAR, puts its classes in target/classes, and has aapt make every R
# class and the resource file target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
res=()
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:pl.droidsonroids.gif \
  -J target/generated-sources/r -F target/resources.ap_
