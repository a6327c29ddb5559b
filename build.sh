#!/bin/bash
# Builds the app and runs Maven: bash build.sh [maven goals and flags]   (default: test)
# 1. installs Debian's aapt and android-framework-res when missing;
# 2. fetches the Android libraries (AARs) that pom.xml lists under ${aar.dir}, unpacks each classes.jar where
#    pom.xml expects it and each res/ folder, mended for aapt 1 (it reads neither the aapt 2 forms of newer AARs
#    nor resources for API 30 and later, which are left out);
# 3. fetches pdf.js (npm pdfjs-dist, its legacy build, which loads without modules) and copies the two files that
#    the PDF viewer page (src/main/assets/pdfviewer/index.html) loads beside it;
# 4. runs aapt on src/main/res with the libraries' res: the app's R, the R of each library that has
#    resources, and target/resources.ap_, the resource apk that Robolectric loads;
# 5. runs Maven.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=target/aar
GEN=target/generated-sources/aapt

need=()
command -v aapt >/dev/null || need+=(aapt)
command -v npm >/dev/null || need+=(npm)
[ -f "$FRAMEWORK" ] || need+=(android-framework-res)
if ((${#need[@]})); then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

fetch=$(
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>local</groupId><artifactId>aars</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  grep -F '${aar.dir}' pom.xml | sed -E 's#<scope>system</scope><systemPath>[^<]*</systemPath>#<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>#'
  echo '</dependencies></project>'
)
if [ ! -f "$AAR/.done" ] || [ "$fetch" != "$(cat "$AAR/pom.xml")" ]; then
  rm -rf "$AAR" && mkdir -p "$AAR/files"
  echo "$fetch" > "$AAR/pom.xml"
  mvn -q -B -f "$AAR/pom.xml" dependency:copy-dependencies -DoutputDirectory=files -Dmdep.prependGroupId=true
  aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z_]+' | sed 's#android:attr/##' | sort -u > "$AAR/framework-attrs.txt"
  for f in "$AAR"/files/*.aar; do
    n=$(basename "$f" .aar)
    unzip -q -o "$f" classes.jar 'res/*' AndroidManifest.xml -d "$AAR/$n" 2>/dev/null || true
    mv "$AAR/$n/classes.jar" "$AAR/$n.jar"
    if [ -d "$AAR/$n/res" ]; then
      sed -nE 's/.*package="([^"]+)".*/\1/p' "$AAR/$n/AndroidManifest.xml" | head -1 >> "$AAR/packages.txt"
    else
      rm -rf "${AAR:?}/$n"
    fi
  done
  find "$AAR" -path '*/res/*' -type d -regex '.*-v[3-9][0-9]' -prune -exec rm -rf {} +
  # aapt 1 mends: <id name>, <macro>, fraction <dimen> and ids used before their @+id (aapt 2 forms), framework attributes newer
  # than API 29, format on android: attrs.
  find "$AAR" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open my $fh, "<", "'"$AAR"'/framework-attrs.txt" or die; %known = map { chomp; ($_, 1) } <$fh>; }
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr\s[^>]*?name="android:(\w+)"[^>]*?(/>|>\s*</attr>)\s*#$known{$1} ? "<attr name=\"android:$1\"/>" : ""#ge;
    s#="\@id/#="\@+id/#g;
    s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="$1" type="dimen">$2</item>#g;
    s#<item name="android:(\w+)"[^>]*>.*?</item>\s*#$known{$1} ? $& : ""#ges;
    s#\s+android:(\w+)="[^"]*"#$known{$1} ? $& : ""#ge;'
  find "$AAR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 cat |
    perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' > "$AAR/macros.txt"
  find "$AAR" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open my $fh, "<", "'"$AAR"'/macros.txt" or die; while (<$fh>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    s#\s*<macro name="[^"]+">[^<]*</macro>##g;
    s#\@macro/([\w.]+)#$m{$1}#g;'
  touch "$AAR/.done"
fi

PDFJS=target/pdfjs/pdfjs-dist-3.11.174.tgz
if [ ! -f "$PDFJS" ]; then
  rm -rf target/pdfjs && mkdir -p target/pdfjs
  npm pack -q --pack-destination target/pdfjs pdfjs-dist@3.11.174 >/dev/null
fi
tar -xzf "$PDFJS" -C src/main/assets/pdfviewer --strip-components=3 package/legacy/build/pdf.min.js package/legacy/build/pdf.worker.min.js

rm -rf "$GEN" target/build-src && mkdir -p "$GEN"
res=(-S src/main/res)
for d in "$AAR"/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(sort -u "$AAR/packages.txt" | grep -vx com.velnevio.stsevents | paste -sd:)" \
  -A src/main/assets -J "$GEN" -F target/resources.ap_

mvn -B "${@:-test}"
