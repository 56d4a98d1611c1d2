#!/usr/bin/env python3
"""For each file under src/pending/java (or a given root), list the app R references (R.string.x, ...)
that the generated R (target/aapt/R.txt, written by a build) lacks.
usage: missing_r_refs.py [worktree] [root]
Output TSV: file  type  name  line"""
import os, re, sys
WT = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOT = sys.argv[2] if len(sys.argv) > 2 else 'src/pending/java'
APP = ['dk.ok.android.obrono', 'dk.brarono.okbilistkit', 'dk.brarono.okdevicekit', 'dk.brarono.okdevicekit.entities',
       'dk.brarono.okstationskit', 'dk.brarono.cachekit', 'dk.brarono.configvars',
       'dk.brarono.evcharging.pricing', 'dk.brarono.goodfellow', 'dk.brarono.okbilistdebug',
       'dk.ok.okbenzin', 'app', 'app.composables2', 'app.common.shared', 'shape.dk.okbil',
       'vehicledetails', 'com.directions.api']
TYPES = 'string|drawable|color|dimen|raw|layout|id|font|plurals|array|style|integer|bool|anim|menu|xml|mipmap|animator|fraction|attr|styleable|transition|navigation'
have = set()
for l in open(os.path.join(WT, 'target/aapt/R.txt')):
    p = l.split()
    if len(p) >= 3:
        have.add((p[1], p[2]))
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+([\w.]+)\.R(?:\.(\w+))?(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)
out = []
for dp, dn, fn in os.walk(os.path.join(WT, ROOT)):
    for f in fn:
        if not (f.endswith('.kt') or f.endswith('.java')):
            continue
        path = os.path.join(dp, f)
        src = open(path, encoding='utf-8', errors='replace').read()
        m = pkg_re.search(src)
        pkg = m.group(1) if m else ''
        aliases = {}   # alias -> None (R) or fixed type
        for im in imp_re.finditer(src):
            if im.group(1) in APP:
                if im.group(2):
                    aliases[im.group(3) or im.group(2)] = im.group(2)
                else:
                    aliases[im.group(3) or 'R'] = None
        if pkg in APP and 'R' not in aliases and not re.search(r'^\s*import\s+[\w.]+\.R\s*;?\s*$', src, re.M):
            aliases['R'] = None
        found = set()
        rel = os.path.relpath(path, os.path.join(WT, ROOT))
        # fully qualified
        for p in APP:
            for mm in re.finditer(r'(?<![\w.])' + re.escape(p) + r'\.R\.(' + TYPES + r')\.(\w+)', src):
                found.add((mm.group(1), mm.group(2), src.count('\n', 0, mm.start()) + 1))
        for a, t in aliases.items():
            if t is None:
                for mm in re.finditer(r'(?<![\w.])' + re.escape(a) + r'\.(' + TYPES + r')\.(\w+)', src):
                    found.add((mm.group(1), mm.group(2), src.count('\n', 0, mm.start()) + 1))
            else:
                for mm in re.finditer(r'(?<![\w.])' + re.escape(a) + r'\.(\w+)', src):
                    found.add((t, mm.group(1), src.count('\n', 0, mm.start()) + 1))
        for t, n, ln in sorted(found):
            if t == 'styleable':
                continue
            if (t, n) not in have:
                out.append((rel, t, n, ln))
for r in out:
    print('\t'.join(map(str, r)))
