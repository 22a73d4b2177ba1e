#!/usr/bin/env python3
"""Pins the resource ids that the first commit's R classes hold (src/main/java/**/R.java and R$*.java).
Reads the R.java that a first aapt run made for the app (argv[1]) to learn which resources exist, and
writes argv[2]: a values/public.xml giving each of those the first commit's id."""
import os, re, sys

ids = {}
for root, _, files in os.walk("src/main/java"):
    for f in files:
        if f != "R.java" and not (f.startswith("R$") and f.endswith(".java")):
            continue
        text = open(os.path.join(root, f), encoding="utf-8").read()
        if f == "R.java":
            blocks = re.findall(r"class (\w+)\s*\{(.*?)\}", text, re.S)
        else:
            blocks = [(f[2:-5], text)]
        for rtype, body in blocks:
            for name, value in re.findall(r"int (\w+)\s*=\s*(\w+)\s*;", body):
                ids[(rtype, name)] = int(value, 0)

existing = set()
rtype = None
for line in open(sys.argv[1], encoding="utf-8"):
    m = re.search(r"public static final class (\w+)", line)
    if m:
        rtype = m.group(1)
    m = re.search(r"public static final int (\w+)=", line)
    if m and rtype:
        existing.add((rtype, m.group(1)))

os.makedirs(os.path.dirname(sys.argv[2]), exist_ok=True)
with open(sys.argv[2], "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (rtype, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        # aapt (v1) gives type 1 to attr alone, so anim ids (type 1 in the first commit) can't be pinned
        if (rtype, name) in existing and (value >> 16) & 0xFF != 1:
            out.write(f'    <public type="{rtype}" name="{name}" id="0x{value:08x}" />\n')
    out.write("</resources>\n")
