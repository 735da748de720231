#!/usr/bin/env python3
"""Compute a flat, Gradle-like ("highest version wins") dependency closure for
Android (AAR + jar) libraries, using only Maven itself to download POMs.

Usage: closure.py roots.txt > flat.txt
roots.txt: one G:A:V[:type] per line (# comments allowed).
Output lines: G:A:V:type   (type = aar | jar)
Rules:
 * compile+runtime scoped, non-optional deps are followed (test/provided/system skipped)
 * "[1.2.3]" and "[a,b)" ranges: the lower bound is taken
 * a Kotlin-Multiplatform root POM (Gradle-metadata stub) is replaced by the
   platform artifact it depends on (NAME-android or NAME-jvm)
 * if a requested version's POM is not served, the next higher served version is used
 * the highest requested version of an artifact wins (Gradle semantics, not Maven's nearest),
   and Gradle constraints (a Gradle-published POM's own <dependencyManagement>) align the
   versions of sibling artifacts (all of androidx.lifecycle at one version, etc.)
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
MVN = ['mvn', '-B', '-q']
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'

def vkey(v):
    """Version order: numeric parts, then release > any qualifier (1.1.0 > 1.1.0-beta02 > 1.1.0-alpha01)."""
    m = re.match(r'^(\d+(?:\.\d+)*)(.*)$', v)
    if not m:
        return ((0,), (0, v))
    nums = tuple(int(x) for x in m.group(1).split('.'))
    nums = nums + (0,) * (6 - len(nums))
    q = m.group(2).lstrip('.-').lower()
    if not q:
        return (nums, (2, ''))
    rank = 0 if re.match(r'(alpha|beta|rc|m\d|dev|eap|snapshot)', q) else 1
    return (nums, (rank, q))

def stable(v):
    return not re.search(r'(?i)(alpha|beta|rc|-m\d|dev|eap|snapshot)', v)

def pom_path(g, a, v):
    return f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'

def meta_path(g, a):
    return f'{M2}/{g.replace(".", "/")}/{a}/maven-metadata-central.xml'

def run_mvn_pom(deps, ranges=False):
    """Ask Maven to download the POMs (or version metadata) of deps."""
    with tempfile.TemporaryDirectory() as d:
        body = ''.join(
            f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            f'</exclusion></exclusions></dependency>' for g, a, v in deps)
        open(f'{d}/pom.xml', 'w').write(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            '<groupId>x</groupId><artifactId>x</artifactId><version>1</version>'
            f'<dependencies>{body}</dependencies></project>')
        r = subprocess.run(MVN + ['-fae', f'{DEP_PLUGIN}:resolve'], cwd=d, capture_output=True, text=True)
        return r.stdout + r.stderr

_meta = {}
def served_versions(g, a):
    if (g, a) in _meta: return _meta[(g, a)]
    p = meta_path(g, a)
    if not os.path.exists(p):
        run_mvn_pom([(g, a, '[0,)')])
    vs = []
    if os.path.exists(p):
        vs = re.findall(r'<version>([^<]+)</version>', open(p).read())
    _meta[(g, a)] = vs
    return vs

def ensure_poms(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    # drop ones Maven already reported missing (cached .lastUpdated)
    if missing:
        for i in range(0, len(missing), 60):
            run_mvn_pom(missing[i:i+60])

_models = {}
def model(g, a, v):
    """Minimal effective model: properties, dependencyManagement, dependencies, packaging."""
    key = (g, a, v)
    if key in _models: return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        ensure_poms([key])
    if not os.path.exists(p):
        _models[key] = None; return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip() if e is not None else ''
    props = {}
    dm = {}
    own_dm = {}
    par = root.find(NS + 'parent')
    if par is not None:
        pm = model(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if pm:
            props.update(pm['props']); dm.update(pm['dm'])
    props.update({'project.version': v, 'version': v, 'pom.version': v, 'project.groupId': g,
                  'project.artifactId': a,
                  'project.parent.version': t(par, 'version') if par is not None else v})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def interp(s, depth=0):
        if not s or depth > 5: return s
        s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s2 if s2 == s else interp(s2, depth + 1)
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = interp(t(d, 'groupId')), interp(t(d, 'artifactId')), interp(t(d, 'version'))
        if t(d, 'scope') == 'import':
            im = model(dg, da, dv)
            if im: dm.update(im['dm'])
        else:
            dm[(dg, da)] = dv
            own_dm[(dg, da)] = dv
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        dg, da = interp(t(d, 'groupId')), interp(t(d, 'artifactId'))
        dv = interp(t(d, 'version')) or dm.get((dg, da), '')
        deps.append(dict(g=dg, a=da, v=dv, type=t(d, 'type') or 'jar', scope=t(d, 'scope') or 'compile',
                         optional=t(d, 'optional') == 'true', classifier=t(d, 'classifier')))
    m = dict(props=props, dm=dm, own_dm=own_dm, deps=deps, packaging=t(root, 'packaging') or 'jar',
             gradle='published-with-gradle-metadata' in open(p).read())
    _models[key] = m
    return m

def lower(v):
    m = re.match(r'^[\[\(]([^,\]\)]*)', v)
    return m.group(1) if m else v

def pick_served(g, a, v):
    if os.path.exists(pom_path(g, a, v)): return v
    ensure_poms([(g, a, v)])
    if os.path.exists(pom_path(g, a, v)): return v
    vs = [x for x in served_versions(g, a) if stable(x) and vkey(x) >= vkey(v)]
    vs.sort(key=vkey)
    for x in vs:
        ensure_poms([(g, a, x)])
        if os.path.exists(pom_path(g, a, x)):
            print(f'# {g}:{a}:{v} not served -> {x}', file=sys.stderr)
            return x
    print(f'# {g}:{a}:{v} NOT SERVED and no higher version', file=sys.stderr)
    return None

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line: roots.append(line.split(':'))
    selected = {}
    redirects = {}
    changed = True
    while changed:
        changed = False
        want = {}
        queue = [(r[0], r[1], r[2]) for r in roots]
        seen = set()
        # prefetch
        while queue:
            batch = [x for x in queue if not os.path.exists(pom_path(*x))]
            if batch: ensure_poms(batch)
            nxt = []
            for g, a, v in queue:
                if (g, a, v) in seen: continue
                seen.add((g, a, v))
                v = selected.get((g, a), v)
                m = model(g, a, v)
                if m is None:
                    v2 = pick_served(g, a, v)
                    if v2 is None: continue
                    selected[(g, a)] = v2; changed = True; v = v2; m = model(g, a, v)
                want.setdefault((g, a), set()).add(v)
                for d in m['deps']:
                    if d['optional'] or d['scope'] not in ('compile', 'runtime') or d['classifier']: continue
                    if not d['v']: continue
                    nxt.append((d['g'], d['a'], lower(d['v'])))
            queue = nxt
        # Gradle constraints (published as the POM's own dependencyManagement): align versions
        for (g, a) in list(want):
            m = model(g, a, selected.get((g, a), max(want[(g, a)], key=vkey)))
            if m is None or not m['gradle']: continue
            for (cg, ca), cv in m['own_dm'].items():
                for ca2 in (ca, ca + '-android', ca + '-jvm'):
                    if (cg, ca2) in want and cv and not cv.startswith('$'):
                        want[(cg, ca2)].add(lower(cv))
        for ga, vs in want.items():          # highest requested version wins (as in Gradle)
            best = max(vs, key=vkey)
            if ga in selected and vkey(selected[ga]) > vkey(best): best = selected[ga]
            if selected.get(ga) != best:
                selected[ga] = best; changed = True
    # final walk with selected versions only
    out = {}
    queue = [(r[0], r[1]) for r in roots]
    seen = set()
    while queue:
        g, a = queue.pop()
        if (g, a) in seen: continue
        seen.add((g, a))
        v = selected[(g, a)]
        m = model(g, a, v)
        # KMP root: redirect to platform artifact
        plat = [d for d in m['deps'] if d['g'] == g and d['a'] in (a + '-android', a + '-jvm')]
        if m['gradle'] and plat:
            redirects[f'{g}:{a}'] = plat[0]['a']
        elif m['packaging'] == 'pom':
            print(f'# {g}:{a}:{v} has packaging pom (no classes): left out', file=sys.stderr)
        else:
            typ = 'aar' if m['packaging'] == 'aar' else 'jar'
            out[(g, a)] = (v, typ)
        for d in m['deps']:
            if d['optional'] or d['scope'] not in ('compile', 'runtime') or d['classifier'] or not d['v']: continue
            queue.append((d['g'], d['a']))
    for (g, a), (v, typ) in sorted(out.items()):
        print(f'{g}:{a}:{v}:{typ}')
    for k, p in sorted(redirects.items()):
        print(f'# KMP root {k} -> {p}', file=sys.stderr)

main()
