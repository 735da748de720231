#!/usr/bin/env python3
"""flat.txt (G:A:V:type lines) -> <dependency> XML with *:* exclusions (stdout)."""
import sys
scope = sys.argv[2] if len(sys.argv) > 2 else None
for line in open(sys.argv[1]):
    line = line.strip()
    if not line or line.startswith('#'): continue
    g, a, v, t = line.split(':')
    print('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
          '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
          % (g, a, v, '' if t == 'jar' else '<type>%s</type>' % t, '<scope>%s</scope>' % scope if scope else ''))
