// Runs in generate-sources (gmavenplus-plugin). Does the minimum of what the Android Gradle plugin would do:
//  - unpack every resolved AAR (transitive, any scope) into target/aar/<groupId>/<artifactId>
//  - copy its classes.jar (+ libs/*.jar) contents into target/classes (test-scope AARs: target/test-classes),
//    so javac, kotlinc and surefire see them as part of the app (like an APK bundles them)
//  - run aapt (v1) once over src/main/res + every AAR's res -> R.java for the app package + resources apk
//  - write an R class for every library package (except hand-kept ones) from the app R and the AAR's R.txt
//  - write com/android/tools/test_config.properties (read by RobolectricTestRunner) into target/test-classes
//  - add target/generated-sources/aapt and stubs/ as compile source roots, and stubs/ data files as resources
import java.util.zip.ZipFile

def b = project.build
def target = new File(b.directory)
def basedir = project.basedir
def appPackage = project.properties['android.package']
def handKeptR = (project.properties['android.handKeptR'] ?: '').split(/[,\s]+/).findAll { it } as Set
def frameworkRes = project.properties['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = project.properties['android.aapt'] ?: 'aapt'

def unzip = { File zip, File dest, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.isDirectory() || !want(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}

// project.artifacts is in Maven resolution order: direct deps first, then transitive (nearest first).
// aapt gives priority to the first -S, so app res first, then libraries in that order (as Gradle does).
def resDirs = [new File(basedir, 'src/main/res')]
def packages = new LinkedHashSet<String>()
def librarySymbols = [:]   // library package -> "type/name" symbols from its R.txt
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}/${a.artifactId}")
    unzip(a.file, dir) { n -> n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/') || n.startsWith('libs/') }
    def classesOut = new File(a.scope == 'test' ? b.testOutputDirectory : b.outputDirectory)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    // keep META-INF (*.kotlin_module is needed by kotlinc for top-level functions, services for ServiceLoader)
    jars.findAll { it.isFile() }.each { unzip(it, classesOut) { n -> n != 'META-INF/MANIFEST.MF' } }
    if (a.scope == 'test') return   // test AARs (androidx.test:monitor, ...) contribute classes only
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def m = new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
    if (m.find()) {
        packages << m.group(1)
        def rtxt = new File(dir, 'R.txt')
        if (rtxt.isFile()) {   // symbols the library's classes can reference: "int <type> <name> ..." / "int[] styleable <name> ..."
            def syms = librarySymbols.computeIfAbsent(m.group(1)) { new HashSet<String>() }
            rtxt.eachLine { l -> def f = l.split(' '); if (f.length >= 3) syms << "${f[1]}/${f[2]}".toString() }
        }
    }
}

// Normalise aapt2-only syntax in library values to what aapt v1 accepts (same meaning):
//  - <attr format="float" name="android:alpha"/> inside a declare-styleable (constraintlayout 2.x): aapt v1 says
//    'Attribute "android:alpha" has already been defined'; aapt2 ignores the format -> drop it
//  - <id name="x"/> (lifecycle 2.3+, savedstate 1.1+): aapt v1 says 'Found tag id where item is expected'
//    -> <item type="id" name="x"/>
resDirs.drop(1).each { res ->
    res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def s = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                     .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
                     .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            if (s != t) f.setText(s, 'UTF-8')
        }
    }
}

// public.xml type ids. aapt v1 aborts ("First type is not attr!") unless type id 0x01 is attr or empty, and
// it fills types without a public id into the lowest free slots. So when the app pins ids of some types
// (res/values/public.xml, e.g. attr=0x03 for a hand-kept R), give EVERY type a public id: one <public>
// per unpinned type, anchored on an existing resource, ids allocated above the attr type id.
def typeAnchors = new TreeMap<String, String>()   // type -> an existing resource name
def pinnedTypes = [:]                             // type -> type id from the app's public.xml
new File(basedir, 'src/main/res').eachDirMatch(~/values.*/) { vd ->
    vd.eachFileMatch(~/.*\.xml/) { f ->
        (f.getText('UTF-8') =~ /<public\s[^>]*>/).each { String tag ->
            def ty = (tag =~ /type="([^"]+)"/), id = (tag =~ /id="0x7f([0-9a-fA-F]{2})/)
            if (ty.find() && id.find()) pinnedTypes[ty.group(1)] = Integer.parseInt(id.group(1), 16)
        }
    }
}
def valueTag = ~/<(string|color|dimen|style|attr|bool|integer|drawable|plurals|string-array|integer-array|array|fraction|item)\s([^>]*?)\/?>/
resDirs.each { res ->
    res.listFiles().findAll { it.isDirectory() }.sort { it.name }.each { d ->   // sorted: same anchors on every machine
        def type = d.name.split('-')[0]
        d.listFiles().sort { it.name }.each { f ->
            if (type != 'values') { typeAnchors.putIfAbsent(type, f.name.replaceFirst(/\..*$/, '')); return }
            if (!f.name.endsWith('.xml')) return
            (f.getText('UTF-8') =~ valueTag).each { all, tag, attrs ->
                def nm = (attrs =~ /name="([^"]+)"/)
                if (!nm.find() || nm.group(1).startsWith('android:')) return
                if (tag == 'item') { def ty = (attrs =~ /type="([^"]+)"/); if (!ty.find()) return; tag = ty.group(1) }
                if (tag.endsWith('-array')) tag = 'array'
                typeAnchors.putIfAbsent(tag, nm.group(1))
            }
        }
    }
}
typeAnchors.put('id', 'zz_public_type_anchor')   // ids from @+id/ can't anchor a <public>; define one

// aapt v1 resolves @id/x only if x was created earlier (aapt2 collects all @+id first): material 1.4 layouts
// and navigation graphs use forward references. Declare every @+id/ found anywhere up front.
def genResDir = new File(target, 'generated-res')
def allIds = new TreeSet<String>()
resDirs.each { res ->
    res.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { f -> (f.getText('UTF-8') =~ /@\+id\/([A-Za-z0-9_.]+)/).each { all, id -> allIds << id } } }
}
new File(genResDir, 'values').mkdirs()
new File(genResDir, 'values/ids.xml').text =
    "<resources>\n${allIds.collect { "    <item type=\"id\" name=\"${it}\" />" }.join('\n')}\n</resources>\n"
resDirs.add(1, genResDir)

if (pinnedTypes) {
    def used = pinnedTypes.values() as Set
    int next = (pinnedTypes['attr'] ?: 0) + 1
    def lines = []
    typeAnchors.each { type, name ->
        if (pinnedTypes.containsKey(type)) return
        while (used.contains(next)) next++
        lines << String.format('    <public type="%s" name="%s" id="0x7f%02x0000" />', type, name, next++)
    }
    new File(genResDir, 'values/public_types.xml').text =
        "<resources>\n    <item type=\"id\" name=\"zz_public_type_anchor\" />\n${lines.join('\n')}\n</resources>\n"
}

def genDir = new File(target, 'generated-sources/aapt')
genDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def extra = packages.findAll { it != appPackage && !handKeptR.contains(it) }
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(basedir, 'src/main/AndroidManifest.xml').path,
           '-I', frameworkRes,
           '-J', genDir.path,
           '-F', apk.path]
resDirs.each { cmd += ['-S', it.path] }
new File(target, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def proc = cmd.execute()
def aaptOut = new StringBuilder(), aaptErr = new StringBuilder()
proc.waitForProcessOutput(aaptOut, aaptErr)
new File(target, 'aapt-output.txt').text = aaptOut.toString() + aaptErr.toString()
if (proc.exitValue() != 0) {
    throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}):\n${aaptErr}\ncommand: ${target}/aapt-command.txt")
}

// Library R classes, as AGP makes them: the app's R values, restricted to the symbols in each AAR's R.txt.
// (aapt's --extra-packages would write the FULL R once per library package: ~100 MB of Java for ~40 AARs,
// which more than doubles javac/kotlinc time.) AARs without R.txt get a full copy of the app R.
def classDecl = ~/^public static final class (\w+) \{/
def fieldDecl = ~/^public static (?:final )?int(?:\[\])? (\w+)\s*=/
def appR = new File(genDir, appPackage.replace('.', '/') + '/R.java')
def fields = new LinkedHashMap<String, LinkedHashMap<String, String>>()   // type -> name -> java text
String type = null, name = null
def buf = new StringBuilder(), annotations = new StringBuilder()
boolean inComment = false, inField = false
appR.eachLine { line ->
    def t = line.trim()
    if (inComment) { if (t.endsWith('*/')) inComment = false; return }
    if (inField) { buf << line << '\n'; if (t.endsWith(';')) { fields[type][name] = buf.toString(); inField = false }; return }
    if (t.startsWith('/*')) { inComment = !t.endsWith('*/'); return }
    if (t.startsWith('@')) { annotations << line << '\n'; return }
    def c = classDecl.matcher(t)
    if (c.find()) { type = c.group(1); fields[type] = new LinkedHashMap<String, String>(); return }
    def f = fieldDecl.matcher(t)
    if (f.find()) {
        name = f.group(1)
        buf.setLength(0); buf << annotations << line << '\n'; annotations.setLength(0)
        if (t.endsWith(';')) fields[type][name] = buf.toString() else inField = true
    }
}
extra.each { pkg ->
    def rFile = new File(genDir, pkg.replace('.', '/') + '/R.java')
    rFile.parentFile.mkdirs()
    def syms = librarySymbols[pkg]
    if (syms == null) { rFile.text = appR.text.replaceFirst(/package [\w.]+;/, "package ${pkg};"); return }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    fields.each { ty, byName ->
        def sel = byName.findAll { n, txt -> syms.contains(ty + '/' + n) }
        if (!sel) return
        sb << "    public static final class ${ty} {\n"
        sel.values().each { sb << it }
        sb << "    }\n"
    }
    rFile.text = sb << "}\n"
}

project.addCompileSourceRoot(genDir.path)
project.addCompileSourceRoot(new File(basedir, 'stubs').path)
def stubData = new org.apache.maven.model.Resource()
stubData.directory = new File(basedir, 'stubs').path
stubData.addExclude('**/*.java')
project.addResource(stubData)

def cfg = new File(b.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(basedir, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_custom_package=${appPackage}
"""
log.info("android: ${resDirs.size() - 1} AAR res dirs, ${extra.size()} extra R packages, apk ${apk}")
