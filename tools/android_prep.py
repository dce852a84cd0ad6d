#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do.

1. unpacks each AAR (copied to target/aar-files) and puts its classes into target/classes;
2. copies each AAR's res with the three rewrites that Debian's aapt (v1) needs;
3. runs aapt: R.java for the app package, every AAR package and every app package whose code
   imports <package>.R, and target/resources.ap_ with test_config.properties for Robolectric;
4. writes ARouter's route tables (Root/Group/Providers) for every @Route class that is built,
   in the form arouter-compiler generates.
Usage: android_prep.py <target dir> <app package>
"""
import os, re, shutil, subprocess, sys, zipfile

target, app_pkg = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'android')
included = os.path.join(target, 'src-included')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
os.makedirs(classes, exist_ok=True)

# 1 + 2: AAR classes and rewritten resources (once per AAR)
for f in sorted(os.listdir(os.path.join(target, 'aar-files'))):
    d = os.path.join(aars, f[:-4])
    if f.endswith('.aar') and not os.path.isdir(d):
        with zipfile.ZipFile(os.path.join(target, 'aar-files', f)) as z:
            z.extractall(d, [m for m in z.namelist() if not m.endswith('.so')])
res_dirs, packages = [], set()
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    d = os.path.join(aars, name)
    stamp = os.path.join(d, '.prepared')
    if not os.path.exists(stamp):
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for m in z.namelist():
                        if m.endswith('.class') and not m.startswith('META-INF/') or m.endswith('.kotlin_module'):
                            z.extract(m, classes)
        res = os.path.join(d, 'res')
        if os.path.isdir(res):
            out = os.path.join(d, 'res-aapt1')
            shutil.rmtree(out, ignore_errors=True)
            shutil.copytree(res, out)
            for dp, _, fs in os.walk(out):
                for f in fs:
                    if not f.endswith('.xml'):
                        continue
                    p = os.path.join(dp, f)
                    s = open(p, encoding='utf-8').read()
                    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>',
                               lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
                    if os.path.basename(dp).startswith('layout'):
                        s = s.replace('"@id/', '"@+id/')
                    open(p, 'w', encoding='utf-8').write(s)
        open(stamp, 'w').close()
    if os.path.isdir(os.path.join(d, 'res-aapt1')) and not name.startswith('support-'):
        # the old support library is there for its classes only (ARouter calls it); its
        # resources repeat androidx.core's
        res_dirs.append(os.path.join(d, 'res-aapt1'))
    man = os.path.join(d, 'AndroidManifest.xml')
    if os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
        if m:
            packages.add(m.group(1))

# app packages whose code imports <pkg>.R (or a nested R class)
srcs = []
for dp, _, fs in os.walk(included):
    srcs += [os.path.join(dp, f) for f in fs if f.endswith(('.java', '.kt'))]
texts = {p: open(p, encoding='utf-8', errors='replace').read() for p in srcs}
# R is made for every package that any source imports it in, built or not yet
every = []
for base in ('src/main/java', 'stubs'):
    for dp, _, fs in os.walk(os.path.join(root, base)):
        every += [os.path.join(dp, f) for f in fs if f.endswith(('.java', '.kt'))]
for p in every:
    t = open(p, encoding='utf-8', errors='replace').read()
    packages.update(re.findall(r'^import\s+([\w.]+)\.R(?:\.\w+)?;?\s*$', t, re.M))
    m = re.search(r'^package\s+([\w.]+)', t, re.M)
    if m and re.search(r'\bR\.(id|layout|string|color|drawable|mipmap|dimen|style|array|anim|raw|xml|font|styleable|attr|bool|integer)\.', t) \
            and not re.search(r'^import\s+[\w.]+\.R;', t, re.M):
        packages.add(m.group(1))
packages.discard(app_pkg)

# 3: aapt
if os.path.exists(gen):
    shutil.rmtree(gen)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(root, 'src/main/res')]
for r in res_dirs:
    cmd += ['-S', r]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
        '--extra-packages', ':'.join(sorted(packages))]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)
cfg = os.path.join(target, 'test-config', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
            % (os.path.join(target, 'resources.ap_'), os.path.join(root, 'src/main/AndroidManifest.xml'), app_pkg))

# 4: ARouter route tables for every built @Route class
decls = {}   # simple name -> (package, supertypes, imports)
routes = []
for p, t in texts.items():
    pkg = re.search(r'^package\s+([\w.]+)', t, re.M)
    pkg = pkg.group(1) if pkg else ''
    imports = dict((i.split('.')[-1], i) for i in re.findall(r'^import\s+([\w.]+);?\s*$', t, re.M))
    for m in re.finditer(r'(?:class|interface)\s+(\w+)(?:<[^{]*?>)?\s*(?:\([^)]*\))?\s*((?:extends|implements|:)[^{]*)?\{', t):
        sup = re.findall(r'([A-Z]\w*)(?:<|\s|,|\(|$)', re.sub(r'<[^<>]*>', '', m.group(2) or ''))
        decls.setdefault(m.group(1), (pkg, sup, imports))
    for m in re.finditer(r'@Route\s*\(\s*path\s*=\s*"([^"]+)"[^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:public\s+|final\s+|abstract\s+|open\s+)*class\s+(\w+)', t):
        routes.append((m.group(1), pkg + '.' + m.group(2), m.group(2)))

def kind(name, seen=()):
    if name in seen:
        return None
    if name == 'IProvider':
        return 'PROVIDER'
    if name in decls:
        for s in decls[name][1]:
            k = kind(s, seen + (name,))
            if k:
                return k
        return None
    if name.endswith('Activity'):
        return 'ACTIVITY'
    if name.endswith('Fragment'):
        return 'FRAGMENT'
    if name.endswith('Service') and name != 'Service':
        return None
    if name == 'Service':
        return 'SERVICE'
    return None

def provider_interfaces(simple):
    out = []
    pkg, sup, imports = decls[simple]
    for s in sup:
        if s == 'IProvider' or (s in decls and kind(s) == 'PROVIDER' and s not in ('IProvider',)):
            fq = 'com.alibaba.android.arouter.facade.template.IProvider' if s == 'IProvider' else \
                imports.get(s, decls[s][0] + '.' + s)
            out.append(fq)
    return out

groups, providers = {}, []
# one class per path, as arouter-compiler's path-ordered group set keeps (the first by class name)
for path, fq, simple in sorted({r[0]: r for r in sorted(routes, reverse=True)}.values()):
    k = kind(simple) or 'ACTIVITY'
    group = path.split('/')[1]
    groups.setdefault(group, []).append((path, fq, k))
    if k == 'PROVIDER':
        ifs = [i for i in provider_interfaces(simple) if not i.endswith('.IProvider')] or [fq]
        for i in ifs:
            providers.append((i, path, fq, group))
rdir = os.path.join(gen, 'com', 'alibaba', 'android', 'arouter', 'routes')
os.makedirs(rdir, exist_ok=True)
HEAD = ('package com.alibaba.android.arouter.routes;\n\n'
        'import com.alibaba.android.arouter.facade.enums.RouteType;\n'
        'import com.alibaba.android.arouter.facade.model.RouteMeta;\n'
        'import com.alibaba.android.arouter.facade.template.*;\n'
        'import java.util.Map;\n\n'
        '/** ARouter route table, generated by tools/android_prep.py from the @Route classes that are built. */\n')
for g, rs in groups.items():
    body = ''.join('    atlas.put("%s", RouteMeta.build(RouteType.%s, %s.class, "%s", "%s", null, -1, -2147483648));\n'
                   % (p, k, fq, p, g) for p, fq, k in rs)
    open(os.path.join(rdir, 'ARouter$$Group$$%s.java' % g), 'w').write(
        HEAD + 'public class ARouter$$Group$$%s implements IRouteGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {\n%s  }\n}\n' % (g, body))
body = ''.join('    routes.put("%s", ARouter$$Group$$%s.class);\n' % (g, g) for g in groups)
open(os.path.join(rdir, 'ARouter$$Root$$app.java'), 'w').write(
    HEAD + 'public class ARouter$$Root$$app implements IRouteRoot {\n  @Override\n  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n%s  }\n}\n' % body)
body = ''.join('    providers.put("%s", RouteMeta.build(RouteType.PROVIDER, %s.class, "%s", "%s", null, -1, -2147483648));\n'
               % (i, fq, p, g) for i, p, fq, g in providers)
open(os.path.join(rdir, 'ARouter$$Providers$$app.java'), 'w').write(
    HEAD + 'public class ARouter$$Providers$$app implements IProviderGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> providers) {\n%s  }\n}\n' % body)
