"""Android resources for the Maven build: aapt (v1) package and the R classes.

build() is called by prepare_android.py at generate-sources. It
1. copies each AAR's res/ to target/aapt/res/<aar>/, rewritten so that Debian's aapt v1
   (linking against the API 29 framework-res.apk) accepts it (the comments marked "Rule:");
   redone only when the AAR list or this module changes. What it drops: target/aapt/dropped.txt;
2. runs `aapt package` over src/main/res (first: it takes precedence) and those copies, giving
   target/resources.ap_ (read by Robolectric) and the symbols target/aapt/R.txt; skipped when
   neither the AARs nor the manifest nor src/main/res changed;
3. writes Java R sources under target/generated-sources/r/: the app's full R for APP_PACKAGE and
   an identical copy for each of R_PACKAGES, and for each AAR with an R.txt an R in its manifest
   package with only the symbols that R.txt lists, at their final values (as Android's build does).
"""
import hashlib
import os
import re
import shutil
import subprocess
import time
import xml.etree.ElementTree as ET

APP_PACKAGE = 'dk.ok.android.obrono'
# Other packages that the app's code imports R from: each gets a copy of the app's R.
R_PACKAGES = [
    'dk.brarono.okbilistkit', 'dk.brarono.okdevicekit', 'dk.brarono.okdevicekit.entities',
    'dk.brarono.okstationskit', 'dk.brarono.cachekit', 'dk.brarono.configvars',
    'dk.brarono.evcharging.pricing', 'dk.brarono.goodfellow', 'dk.brarono.okbilistdebug',
    'dk.ok.okbenzin', 'app', 'app.composables2', 'app.common.shared', 'shape.dk.okbil',
    'vehicledetails', 'com.directions.api',
]

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
RES_AUTO = 'http://schemas.android.com/apk/res-auto'
for _p, _u in (('android', ANDROID_NS), ('app', RES_AUTO),
               ('tools', 'http://schemas.android.com/tools'), ('aapt', AAPT_NS),
               ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(_p, _u)
# The tags that aapt v1 understands in values files; any other named one becomes <item type=..>.
AAPT1_TAGS = {'skip', 'eat-comment', 'private-symbols', 'java-symbol', 'add-resource',
              'declare-styleable', 'attr', 'item', 'string', 'drawable', 'color', 'bool',
              'integer', 'dimen', 'fraction', 'array', 'string-array', 'integer-array', 'style',
              'plurals', 'public', 'public-padding'}
MACRO_REF = re.compile(r'@macro/(\w+)')
FW_REF = re.compile(r'[@?]\*?android:(?:(\w+)/)?([\w.]+)')
LOCAL_REF = re.compile(r'@(\w+)/([\w.]+)')


def _read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def _write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def framework_names(framework):
    """'type/name' of every resource in the framework apk (public or not)."""
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True,
                         text=True, check=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+):', out))


class Rewriter:
    """Rules that make AAR resources acceptable to aapt v1 against API 29's framework."""

    def __init__(self, fw, macros, attrs, known):
        self.fw = fw            # framework 'type/name' set
        self.macros = macros    # macro name -> value
        self.attrs = attrs      # attr name -> [formats set, enum/flag children, keeper element id]
        self.known = known      # every attr name the AARs declare
        self.gone = set()       # 'type/name' of AAR resources dropped in every configuration

    def bad(self, text):
        """True if text references a framework resource that API 29 lacks or a gone resource."""
        for typ, name in FW_REF.findall(text or ''):
            if (typ or 'attr') + '/' + name not in self.fw:
                return True
        return any('%s/%s' % m in self.gone for m in LOCAL_REF.findall(text or ''))

    def no_fw_attr(self, name):
        return name.startswith('android:') and 'attr/' + name[8:] not in self.fw

    def macro(self, text):
        # Rule: @macro/x references are replaced by the macro's value (recursively).
        for _ in range(5):
            if not text or '@macro/' not in text:
                break
            text = MACRO_REF.sub(lambda m: self.macros.get(m.group(1), m.group(0)), text)
        return text

    def attr(self, el, top):
        """Returns False if the <attr> element is to go."""
        name = el.get('name', '')
        if name.startswith('android:'):
            # Rule: android: attrs the framework lacks (lStar, ...) go; android: ones take the
            # framework's definition, so a format or enum/flag children on them go.
            if self.no_fw_attr(name):
                return False
            el.attrib.pop('format', None)
            el[:] = []
            return not top
        info = self.attrs.get(name)
        if info is None or (el.get('format') is None and len(el) == 0):
            return True
        if info[2] == id(el):
            # Rule: one definition per attr across all AARs (aapt v1 rejects a second one with
            # enums/flags): the first that aapt reads gets the union of all formats and of the
            # enum (or flag) values; the others become plain references (top-level ones go).
            if info[0]:
                el.set('format', '|'.join(sorted(info[0])))
            el[:] = info[1]
            return True
        el.attrib.pop('format', None)
        el[:] = []
        return not top

    def values(self, root):
        for el in list(root):
            tag = el.tag
            if not isinstance(tag, str):
                continue
            keep = True
            if tag == 'macro':
                keep = False                       # Rule: macros are inlined, then removed.
            elif tag == 'attr':
                keep = self.attr(el, True)
            elif tag == 'declare-styleable':
                seen = set()
                for a in list(el):
                    n = a.get('name')
                    # Rule: in a styleable, a repeated attr and unknown android: attrs go.
                    if a.tag != 'attr' or n in seen or not self.attr(a, False):
                        el.remove(a)
                    seen.add(n)
            elif tag not in AAPT1_TAGS and el.get('name'):
                # Rule: <id name=..>, <font name=..>, ... -> <item type="id" name=..>.
                el.set('type', tag)
                el.tag = tag = 'item'
            if tag == 'dimen' and (el.text or '').strip().endswith('%'):
                # Rule: a percentage dimen is written as a fraction-format dimen item.
                el.tag, el.attrib = 'item', {'type': 'dimen', 'format': 'fraction', **el.attrib}
            for sub in el.iter():
                sub.text = self.macro(sub.text)
            if tag == 'style':
                # Rule: style items for android: attrs that the framework lacks go.
                for it in list(el):
                    if self.no_fw_attr(it.get('name', '')):
                        el.remove(it)
            if not keep:
                root.remove(el)

    def prune(self, root, where):
        """Rule: a value (or style item) that references a framework resource API 29 lacks
        (@android:color/system_*, ...), or a resource gone by this rule, goes."""
        dropped = []
        for el in list(root):
            if not isinstance(el.tag, str):
                continue
            if el.tag == 'style':
                for it in list(el):
                    if self.bad(it.text):
                        el.remove(it)
            elif self.bad(''.join(el.itertext())):
                root.remove(el)
                dropped.append((res_type(el), el.get('name'), where))
        return dropped

    def file(self, text):
        """A non-values XML file's text, rewritten."""
        text = self.macro(text)
        # Rule: android: attributes the framework lacks are removed.
        text = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"',
                      lambda m: '' if self.no_fw_attr('android:' + m.group(1)) else m.group(0), text)
        # Rule: so are app (res-auto) attributes that no AAR declares (their library is absent).
        for prefix in re.findall(r'xmlns:(\w+)="%s"' % RES_AUTO, text):
            text = re.sub(r'\s+%s:(\w+)\s*=\s*"[^"]*"' % prefix,
                          lambda m: m.group(0) if m.group(1) in self.known else '', text)
        # Rule: aapt v1 wants @+id/ at an id's first use; a layout may use it before its @+id/.
        return text.replace('"@id/', '"@+id/')


def res_type(el):
    """The resource type of a values element."""
    t = el.get('type') or el.tag
    return {'string-array': 'array', 'integer-array': 'array'}.get(t, t)


def extract_inline(path):
    """Rule: <aapt:attr name="android:x"> inline resources (aapt2 only) go to files of their
    own beside the parent (<name>__<n>.xml), referenced by the parent's android:x."""
    tree = ET.parse(path)
    base = os.path.basename(path)[:-4]
    typ = os.path.basename(os.path.dirname(path)).split('-')[0]
    count = [0]

    def walk(parent):
        for child in list(parent):
            if child.tag != '{%s}attr' % AAPT_NS:
                walk(child)
                continue
            prefix, _, attr = child.get('name').rpartition(':')
            name = '%s__%d' % (base, count[0])
            count[0] += 1
            parent.set('{%s}%s' % (ANDROID_NS if prefix == 'android' else RES_AUTO, attr),
                       '@%s/%s' % (typ, name))
            parent.remove(child)
            sub = os.path.join(os.path.dirname(path), name + '.xml')
            ET.ElementTree([c for c in child if isinstance(c.tag, str)][0]).write(
                sub, encoding='utf-8', xml_declaration=True)
            extract_inline(sub)

    walk(tree.getroot())
    tree.write(path, encoding='utf-8', xml_declaration=True)


def rewrite(libs, unpacked, out, framework):
    """Copies libs' res/ (highest precedence first) to out/<lib>/ rewritten; returns dropped."""
    shutil.rmtree(out, ignore_errors=True)
    trees, files = {}, {}   # values: dest -> parsed root; other XML files: dest -> text
    copies = {}             # other files: dest -> src
    macros, attrs, known = {}, {}, set()
    # aapt reads the last -S first, so the lowest-precedence definition of an attr is kept.
    for lib in reversed(libs):
        res = os.path.join(unpacked, lib, 'res')
        for d in sorted(os.listdir(res)) if os.path.isdir(res) else []:
            for f in sorted(os.listdir(os.path.join(res, d))):
                src, dest = os.path.join(res, d, f), os.path.join(out, lib, d, f)
                if not d.startswith('values'):
                    if f.endswith('.xml'):
                        files[dest] = _read(src)
                    else:
                        copies[dest] = src
                    continue
                root = trees[dest] = ET.parse(src).getroot()
                for el in root.iter():
                    if el.tag == 'macro':
                        macros[el.get('name')] = (el.text or '').strip()
                    elif el.tag == 'attr':
                        known.add(el.get('name'))
                    if el.tag == 'attr' and not el.get('name', '').startswith('android:') \
                            and (el.get('format') or len(el)):
                        info = attrs.setdefault(el.get('name'), [set(), [], id(el)])
                        info[0].update(f for f in (el.get('format') or '').split('|') if f)
                        have = {(c.tag, c.get('name')) for c in info[1]}
                        info[1] += [c for c in el if (c.tag, c.get('name')) not in have
                                    and c.tag == (info[1] or [c])[0].tag]
    rw = Rewriter(framework_names(framework), macros, attrs, known)
    for root in trees.values():
        rw.values(root)
    for dest in files:
        files[dest] = rw.file(files[dest])

    def file_key(dest):
        return '%s/%s' % (os.path.basename(os.path.dirname(dest)).split('-')[0],
                          os.path.basename(dest).split('.')[0])

    # Drop what references missing resources until nothing more goes; a resource is gone once
    # no configuration of it is left.
    dropped = []
    while True:
        now = []
        for dest, root in trees.items():
            now += rw.prune(root, os.path.relpath(dest, out))
        for dest in [d for d in files if rw.bad(files[d])]:
            del files[dest]
            now.append(tuple(file_key(dest).split('/')) + (os.path.relpath(dest, out),))
        if not now:
            break
        dropped += now
        left = {'%s/%s' % (res_type(el), el.get('name')) for r in trees.values() for el in r}
        left |= {file_key(d) for d in list(files) + list(copies)}
        rw.gone = {'%s/%s' % d[:2] for d in dropped} - left
    for dest, root in trees.items():
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        ET.ElementTree(root).write(dest, encoding='utf-8', xml_declaration=True)
    for dest, text in files.items():
        _write(dest, text)
        if 'aapt:attr' in text:
            extract_inline(dest)
    for dest, src in copies.items():
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(src, dest)
    return ['%s (%s/%s)' % (w, t, n) for t, n, w in dropped]


def tree_state(*paths):
    """A stamp line (path, mtime, size) per file under paths."""
    found = [p for p in paths if os.path.isfile(p)]
    for top in paths:
        found += [os.path.join(d, f) for d, _, fs in os.walk(top) for f in fs]
    return '\n'.join('%s %d %d' % (p, os.stat(p).st_mtime_ns, os.stat(p).st_size) for p in sorted(found))


def read_symbols(path):
    """R.txt -> {class: {name: value}}; value is an int string or a list of them."""
    syms = {}
    for line in open(path, encoding='utf-8') if os.path.exists(path) else []:
        m = re.match(r'(int|int\[\]) (\w+) (\w+) (.*)', line.strip())
        if m:
            v = m.group(4)
            v = re.findall(r'0x[0-9a-fA-F]+|\d+', v) if m.group(1) == 'int[]' else v
            syms.setdefault(m.group(2), {})[m.group(3)] = v
    return syms


def java_r(package, syms):
    """R source; one declaration per type and kind keeps it about half the usual size."""
    out = ['package %s;\n\npublic final class R {\n    private R() {}\n' % package]
    for cls in sorted(syms):
        out.append('    public static final class %s {\n        private %s() {}\n' % (cls, cls))
        items = sorted(syms[cls].items())
        for kind, decls in (('int[]', ['%s = { %s }' % (n, ', '.join(v)) for n, v in items if isinstance(v, list)]),
                            ('int', ['%s = %s' % (n, v) for n, v in items if not isinstance(v, list)])):
            if decls:
                out.append('        public static final %s\n        %s;\n' % (kind, ',\n        '.join(decls)))
        out.append('    }\n')
    out.append('}\n')
    return ''.join(out)


def lib_symbols(lib_syms, final):
    """A library's R.txt symbols at the app's final values. A field the final R lacks (its
    resource was dropped by the rewrite) still exists: a styleable index X_android_foo takes
    X_foo's index if the final styleable has one, else 0 (valid for any non-empty array, and
    such an attribute is never set); any other int keeps its R.txt value."""
    out = {}
    for cls, names in lib_syms.items():
        fin = final.get(cls, {})
        res = out.setdefault(cls, {})
        for name, v in names.items():
            if name in fin:
                res[name] = fin[name]
            elif cls == 'styleable' and not isinstance(v, list):
                alt = fin.get(name.replace('_android_', '_', 1))
                res[name] = alt if isinstance(alt, str) else '0'
            else:
                res[name] = v
    return out


def own_r_packages(project):
    """Packages whose R class the sources hold already (kept with the app's own ids)."""
    found = set()
    for root in (os.path.join(project, 'src', 'main', 'java'), os.path.join(project, 'stubs')):
        for d, _, files in os.walk(root):
            if 'R.java' in files or 'R.kt' in files:
                found.add(os.path.relpath(d, root).replace(os.sep, '.'))
    return found


def write_r(target, symbols_file, unpacked, libs, own):
    """The app's R (and its copies) and the AARs' R classes, under generated-sources/r."""
    out = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    final = read_symbols(symbols_file)
    app_r = dict.fromkeys([APP_PACKAGE] + R_PACKAGES, final)
    lib_r = {}
    for lib in libs:
        syms = read_symbols(os.path.join(unpacked, lib, 'R.txt'))
        man = os.path.join(unpacked, lib, 'AndroidManifest.xml')
        if not syms or not os.path.exists(man):
            continue
        pkg = ET.parse(man).getroot().get('package')
        if pkg in app_r or pkg in own:
            continue                            # the app's full R or the sources' own R stands there
        merged = lib_r.setdefault(pkg, {})      # several AARs may share a package
        for cls, names in lib_symbols(syms, final).items():
            merged.setdefault(cls, {}).update(names)
    for pkg, syms in {**app_r, **lib_r}.items():
        _write(os.path.join(out, *pkg.split('.'), 'R.java'), java_r(pkg, syms))


def build(project, target, framework, aars):
    work = os.path.join(target, 'aapt')
    unpacked = os.path.join(target, 'aars', 'unpacked')
    libs = [a[:-4] for a in aars]
    res_out = os.path.join(work, 'res')
    os.makedirs(work, exist_ok=True)

    stamp = os.path.join(work, 'rewrite.stamp')
    # The stamp holds this module's own hash too: a change of rules redoes the rewrite.
    wanted = '\n'.join([hashlib.sha1(open(__file__, 'rb').read()).hexdigest(), framework] + libs)
    if not (os.path.exists(stamp) and _read(stamp) == wanted):
        t = time.time()
        dropped = rewrite(libs, unpacked, res_out, framework)
        _write(os.path.join(work, 'dropped.txt'), '\n'.join(dropped) + '\n')
        print('android_resources: rewrote AAR resources in %.1f s (%d dropped, see %s)'
              % (time.time() - t, len(dropped), os.path.join(work, 'dropped.txt')))
        _write(stamp, wanted)

    manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
    app_res = os.path.join(project, 'src', 'main', 'res')
    app_assets = os.path.join(project, 'src', 'main', 'assets')
    lib_res = [os.path.join(res_out, lib) for lib in libs if os.path.isdir(os.path.join(res_out, lib))]
    apk = os.path.join(target, 'resources.ap_')
    symbols = os.path.join(work, 'R.txt')
    stamp = os.path.join(work, 'aapt.stamp')
    own = own_r_packages(project)
    wanted = '\n'.join([wanted, tree_state(app_res, manifest, app_assets)] + sorted(own))
    r_dir = os.path.join(target, 'generated-sources', 'r')
    if os.path.exists(stamp) and _read(stamp) == wanted and os.path.exists(apk) and os.path.isdir(r_dir):
        return
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest]
    for d in ([app_res] if os.path.isdir(app_res) else []) + lib_res:
        cmd += ['-S', d]
    # The app's own assets (the old app's bundled station lists) go into the package too.
    if os.path.isdir(app_assets):
        cmd += ['-A', app_assets]
    # aapt v1 writes the text symbols (R.txt) only along with R.java (-J, not used here).
    cmd += ['-I', framework, '-F', apk, '-J', os.path.join(work, 'gen'), '--output-text-symbols', work]
    os.makedirs(os.path.join(work, 'gen'), exist_ok=True)
    t = time.time()
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        lines = [l for l in (p.stdout + p.stderr).splitlines() if l.strip() and 'nothing matches' not in l]
        raise SystemExit('aapt failed:\n' + '\n'.join(lines[:200]))
    print('android_resources: aapt package took %.1f s' % (time.time() - t))
    shutil.rmtree(os.path.join(work, 'gen'))
    write_r(target, symbols, unpacked, libs, own)
    _write(stamp, wanted)
