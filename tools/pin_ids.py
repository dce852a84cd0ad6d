#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: the ids that the first commit's decompiled R tables
(src/main/java/**/R$<type>.java) give, for each of those resources that src/main/res defines, so
that the R made by aapt holds the same numbers. Two kinds can't be pinned with Debian's aapt (v1):
anim (its tables give it type 0x01, which aapt v1 keeps for attr) and the AARs' own resources
(aapt v1 checks public symbols before it adds the overlays), and ids that only a layout's "@+id/"
declares (aapt v1 does not count them as defined there). Run: python3 tools/pin_ids.py"""
import glob, os, re

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ids = {}
for f in glob.glob(os.path.join(root, 'src/main/java/**/R$*.java'), recursive=True):
    t = f.rsplit('R$', 1)[1][:-5]
    for n, v in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', open(f, encoding='utf-8').read()):
        ids[(t, n)] = int(v, 0)

defined = set()
dirs = [os.path.join(root, 'src/main/res')]
for d in dirs:
    for sub in os.listdir(d) if os.path.isdir(d) else []:
        t = sub.split('-')[0]
        for f in os.listdir(os.path.join(d, sub)):
            p = os.path.join(d, sub, f)
            if f == 'public.xml':
                continue
            if t != 'values':
                defined.add((t, f.split('.')[0]))
            if f.endswith('.xml'):
                s = open(p, encoding='utf-8', errors='replace').read()
                if t == 'values':
                    for tag, n in re.findall(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|attr|item type="\w+"|item)\s[^>]*?name="([\w.]+)"', s):
                        if tag.startswith('item type='):
                            tag = tag.split('"')[1]
                        tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                        defined.add((tag, n.replace('.', '_')))

rows = sorted((v, t, n) for (t, n), v in ids.items() if (t, n) in defined and t != 'anim')
with open(os.path.join(root, 'src/main/res/values/public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Ids that the first commit\'s decompiled R tables give; written by tools/pin_ids.py. -->\n<resources>\n')
    for v, t, n in rows:
        out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
    out.write('</resources>\n')
print(len(rows), 'of', len(ids), 'ids pinned')
