# Builds target/app.ap_ from the manifest, src/main/res, npm packages' files and R.java's ids.
# $1: the local Maven repository.
set -e
mkdir -p target; cd target; rm -rf res package; cp -r ../src/main/res res
npm pack -s @expo/vector-icons@15.1.1 @react-navigation/elements@2.9.47
for f in *.tgz; do tar xzf $f; done
for f in package/build/vendor/react-native-vector-icons/Fonts/*; do
  cp $f res/raw/node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_$(basename $f | tr A-Z a-z)
done
for f in back-icon back-icon-mask; do
  cp package/src/assets/$f.png res/drawable/node_modules_reactnavigation_elements_src_assets_$(echo $f | tr -d -).png
done
awk 'BEGIN{print "<resources>"} /class/{t=$5} /int /{n=$4; if(t=="style")gsub("_",".",n); sub(";","",$6)
  print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"} END{print "</resources>"}' \
  ../src/main/java/com/prisatra/opentrainflow/R.java > res/values/public.xml
aapt package -f -M ../src/main/AndroidManifest.xml -S res -F app.ap_ \
  -I $1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar
unzip -oq $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar
