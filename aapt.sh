#!/bin/sh
# Puts the classes of the AARs that Maven copied to target/aar on the class path (target/classes)
# and links the app's resources with theirs through Debian's aapt, which writes the libraries' R.
set -e
cd "$(dirname "$0")"
T=${1:-target}
rm -rf $T/aar-x $T/generated-sources/aapt && mkdir -p $T/aar-x $T/classes $T/generated-sources/aapt
RES="" PKGS=""
for a in $T/aar/*.aar; do
  n=$(basename $a .aar) d=$T/aar-x/$(basename $a .aar)
  mkdir -p $d && unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] || continue
  # aapt 1 reads neither aapt 2's <id> tag, a redefined framework attr, a forward @id nor API 31's lStar
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^l"][^"]*)"#<attr name="\1"#g' \
    -e 's#name="android:lStar"#format="float" name="android_lStar"#g' {} +
  find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# the app's resources, with a public.xml that pins each one that exists (and every id) to R.java's value
rm -rf $T/res && cp -r src/main/res $T/res
# a second port (mvn -DstubPort=…) lets builds of their own run beside each other, each with its stand-in
sed -i "s#127.0.0.1:18080/#127.0.0.1:${2:-18080}/#" $T/res/values/strings.xml
{ find $T/res -type f ! -path '*/values*' | sed -E 's#.*/([a-z]+)(-[^/]*)?/([^/.]+)[^/]*$#\1 \3 \3#'
  cat $T/res/values*/*.xml | grep -oE '<(string|color|dimen|style) name="[^"]+"' | sed -E 's#<([a-z]+) name="([^"]+)"#\1 \2#' |
    awk '{ n = $2; gsub(/\./, "_", n); print $1, n, $2 }'
} > $T/res-have
{ echo '<resources>'
  awk 'NR == FNR { have[$1 " " $2] = $3; next }
       /static final class/ { t = $5 }
       /static final int/ { n = $5; v = $7; sub(/;/, "", v)
         if (t == "anim" && ("anim " n) in have) print "<attr name=\"anim_" n "\" format=\"reference\"/><public type=\"attr\" name=\"anim_" n "\" id=\"" v "\"/>"
         else if (t == "id") print "<item type=\"id\" name=\"" n "\"/><public type=\"id\" name=\"" n "\" id=\"" v "\"/>"
         else if ((t " " n) in have) print "<public type=\"" t "\" name=\"" have[t " " n] "\" id=\"" v "\"/>" }' \
    $T/res-have src/main/java/com/example/astrid/R.java
  echo '</resources>'; } > $T/res/values/public.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res $RES \
  --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ -J $T/generated-sources/aapt
# aapt 1 keeps type 0x01 for attr: the animations' ids were reserved above, now they name the files
java tools/AnimIds.java $T/resources.ap_ $(awk '/static final class/ { t = $5 } t == "anim" && /static final int/ { sub(/;/, "", $7); print $7 "=res/anim/" $5 ".xml" }' src/main/java/com/example/astrid/R.java)
rm -f $T/generated-sources/aapt/com/example/astrid/R.java
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.astrid\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
