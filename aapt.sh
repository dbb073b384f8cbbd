# Run by Maven: AAR classes and R classes -> target/classes, resources -> target/res.apk (Robolectric reads it).
set -e
cd target
S= P=com.calsalix.powermanager.kh
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
rm aar/*.aar  # copied afresh next build: no stale versions
sed -i 's/<id /<item type="id" /' aar/*/res/values*/*.xml  # aapt 1 knows no <id> tag
rm -rf gen && mkdir gen
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages $P -J gen -F res.apk
javac -nowarn -d classes $(find gen -name R.java)
