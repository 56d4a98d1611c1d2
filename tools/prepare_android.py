#!/usr/bin/env python3
"""Does the part of Android's build that Maven lacks, before the compilers run.

Usage: prepare_android.py <project dir> <target dir> <framework-res.apk>

1. Unpacks each AAR that maven-dependency-plugin copied (target/aars/all; those of the main
   scopes also stand in target/aars/main): its classes.jar and libs/*.jar are merged into
   target/classes (test-only AARs into target/test-classes), so both compilers and the tests
   find them. Each META-INF/*.kotlin_module is renamed per AAR (else Kotlin loses top-level
   functions) and META-INF/services files are joined.
2. Resources: see android_resources.py (aapt, R classes).
"""
import io
import os
import shutil
import sys
import zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import android_resources  # noqa: E402


def merge_jar(data_zip, out_dir, tag, services):
    for info in data_zip.infolist():
        name = info.filename
        if info.is_dir():
            continue
        if name.startswith('META-INF/'):
            if name.endswith('.kotlin_module'):
                base = os.path.basename(name)
                name = 'META-INF/' + tag + '_' + base
            elif name.startswith('META-INF/services/'):
                services.setdefault(name, []).append(data_zip.read(info))
                continue
            elif name.endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                continue
        dest = os.path.join(out_dir, name)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, 'wb') as f:
            f.write(data_zip.read(info))


def unpack_aars(target):
    all_dir = os.path.join(target, 'aars', 'all')
    main_dir = os.path.join(target, 'aars', 'main')
    main = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    aars = sorted(f for f in os.listdir(all_dir) if f.endswith('.aar')) if os.path.isdir(all_dir) else []
    stamp = os.path.join(target, 'aars', 'unpacked.stamp')
    wanted = '\n'.join(aars)
    if os.path.exists(stamp) and open(stamp).read() == wanted \
            and os.path.isdir(os.path.join(target, 'classes', 'androidx')):
        return aars
    unpacked = os.path.join(target, 'aars', 'unpacked')
    shutil.rmtree(unpacked, ignore_errors=True)
    services = {'main': {}, 'test': {}}
    for aar in aars:
        scope = 'main' if aar in main else 'test'
        out_dir = os.path.join(target, 'classes' if scope == 'main' else 'test-classes')
        tag = aar[:-4]
        with zipfile.ZipFile(os.path.join(all_dir, aar)) as z:
            names = z.namelist()
            # Keep what the resource step reads: res/, R.txt and the manifest.
            for n in names:
                if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(n, os.path.join(unpacked, tag))
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as inner:
                        merge_jar(inner, out_dir, tag + ('' if n == 'classes.jar' else '_' + os.path.basename(n)[:-4]),
                                  services[scope])
    for scope, found in services.items():
        out_dir = os.path.join(target, 'classes' if scope == 'main' else 'test-classes')
        for name, parts in found.items():
            dest = os.path.join(out_dir, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(b'\n'.join(p.rstrip(b'\n') for p in parts) + b'\n')
    with open(stamp, 'w') as f:
        f.write(wanted)
    return aars


def main():
    project, target, framework = sys.argv[1:4]
    aars = unpack_aars(target)
    android_resources.build(project, target, framework, aars)


if __name__ == '__main__':
    main()
