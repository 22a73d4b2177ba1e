#!/usr/bin/env python3
"""Rewrites an unpacked AAR's values files into the forms Debian's aapt (v1) reads:
<id name=x/> becomes <item type="id" name=x/>, a framework attribute takes no format, and an attribute listed twice in one
declare-styleable is kept once."""
import re, sys, pathlib

for path in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\s+name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding="utf-8")
