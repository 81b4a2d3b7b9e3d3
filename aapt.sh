#!/bin/bash
# Run by the build: unpacks the AARs that Maven copied to target/aar, puts their classes in
# target/classes, and has Debian's aapt make R for the app and each AAR and the resource apk
# that Robolectric loads through test_config.properties.
set -e
cd target
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J generated-sources/r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$manifest
android_resource_apk=$PWD/resources.apk
android_custom_package=com.bravanor.pregnancycalculatorarabic
END
