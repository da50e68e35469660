#!/usr/bin/env bash
# Build step (generate-sources): Maven puts no AAR on a class path, so each AAR that
# copy-dependencies left in target/aars is unpacked here: its classes go into target/classes, its
# res joins the app's own in one aapt run, which writes R (target/generated-sources/r) and the
# resource table target/resources.ap_ that Robolectric loads.
set -e
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=(-S src/main/res)
pk=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
