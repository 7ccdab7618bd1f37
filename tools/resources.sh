#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, links the app's and their resources with
# Debian's aapt (v1) into target/resources.ap_, compiles the libraries' R classes, checks the
# committed R.java against aapt's ids and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-x" "$T/gen" "$T/android-extra"
mkdir -p "$T/aar-x" "$T/gen" "$T/classes" "$T/test-classes" "$T/android-extra/res/values"

# 1. Unpack each AAR; its classes go straight into target/classes.
RES_ARGS=() PKGS=()
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

# 2. Rewrite aapt2-only syntax into what aapt v1 reads.
find "$T"/aar-x/*/res -name '*.xml' > "$T/aar-x/files"
perl -0 -e '
  my (%m, %text);
  for my $f (split /\n/, <STDIN>) {
    open my $h, "<", $f or die; local $/; $text{$f} = <$h>;
    $m{$1} = $2 while $text{$f} =~ /<macro name="([^"]+)">(.*?)<\/macro>/gs;
  }
  for my $f (keys %text) {
    $_ = $text{$f}; my $old = $_;
    1 while s/\@macro\/([\w.]+)/$m{$1}/g;
    s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
    s/<id name=("[^"]+")\s*\/>/<item type="id" name=$1\/>/g;
    s/<id name=("[^"]+")\s*>\s*<\/id>/<item type="id" name=$1\/>/g;
    s/"\@id\//"\@+id\//g;
    s/<dimen name=("[^"]+")>([^<]*%)<\/dimen>/<item type="dimen" name=$1>$2<\/item>/g;
    s/(<attr[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"/$1/g;
    s/(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")/$1$2/g;
    next if $_ eq $old;
    open my $h, ">", $f or die; print $h $_;
  }
' < "$T/aar-x/files"

# 3. API 31 symbols that framework-res 29 lacks, in a tiny extra "android" package.
{
  echo '<resources>'
  echo '<public type="attr" name="lStar" id="0x01010647"/><attr name="lStar" format="float"/>'
  i=0
  for p in neutral1 neutral2 accent1 accent2 accent3; do
    s=0
    for shade in 0 10 50 100 200 300 400 500 600 700 800 900 1000; do
      printf '<public type="color" name="system_%s_%s" id="0x%08x"/><color name="system_%s_%s">#ff000000</color>\n' \
        $p $shade $((0x0106001d + 13 * i + s)) $p $shade
      s=$((s + 1))
    done
    i=$((i + 1))
  done
  echo '</resources>'
} > "$T/android-extra/res/values/values.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$T/android-extra/AndroidManifest.xml"
aapt package -f -x -M "$T/android-extra/AndroidManifest.xml" -S "$T/android-extra/res" \
  -F "$T/android-extra.apk"

# 4. Link.
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I $FW -I "$T/android-extra.apk" -J "$T/gen" --extra-packages "$EXTRA" -F "$T/resources.ap_" \
  2> >(grep -Ev "is beyond type entryCount|entry count inconsistent|0x647 is larger than|resource #01010647" >&2)

# 5. The committed R.java is the app's R: each resource it shares with aapt's must have aapt's id.
APP_R=$T/gen/network/domian/argus/R.java
ids() { perl -ne 'our $c; $c = $1 if /class (\w+) \{/; print "$c.$1 $2\n" if /int (\w+)\s*=\s*(0x[0-9a-f]+)/' "$1" | sort; }
BAD=$(join <(ids "$APP_R") <(ids src/main/java/network/domian/argus/R.java) | awk '$2 != $3')
if [ -n "$BAD" ]; then echo "committed R.java differs from aapt's ids (name aapt committed):" >&2; echo "$BAD" >&2; exit 1; fi
rm "$APP_R"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)

# 6. Where Robolectric finds the compiled resources.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=network.domian.argus
EOF
