#!/usr/bin/env bash
# Unzips the AARs that Maven copied, puts their classes into the output folder (Maven puts no aar
# on the classpath) and makes R.java and the resource apk with Debian's aapt.
# Arguments: project dir, aar dir, framework-res.apk, resource apk, classes dir, R source dir.
set -euo pipefail
base=$1 aars=$2 framework=$3 apk=$4 classes=$5 gen=$6
mkdir -p "$classes" "$gen"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd "$classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  -J "$gen" -F "$apk" \
  ${extra:+--extra-packages "$extra"}
