#!/usr/bin/env bash
# Puts the AARs' classes on the class paths, links the app's resources with theirs into the package
# that Robolectric loads, and writes R for the app and for every AAR's package.
set -e
t=target
res=() packages=
for aar in $t/aar/main/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    # Debian's aapt rejects <id name="..."/> in values; it links as <item type="id" .../>.
    sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' $d/res/values/values.xml 2>/dev/null || true
    res+=(-S $d/res)
    packages+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  fi
done
for aar in $t/aar/test/*.aar; do unzip -p $aar classes.jar > $t/classes.jar && unzip -qo $t/classes.jar -d $t/test-classes; done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} \
  -J $t/generated-sources/r -F $t/app.ap_
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
