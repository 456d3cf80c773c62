#!/usr/bin/env python3
"""Recomputes the lists of files left out (build-excludes/*.txt).

Every file of src/main/java is tried: the build starts with nothing left out, and each round leaves out the files
that kotlinc (first) or javac reported errors in, until the build compiles. A file stays on the list of the part it
was on (a file on none goes to P12), with the reason its list gave (a file new to a list: the first error the compiler gave for it). Cycles of files that need each
other come in together once all of them compile.

    python3 build-tools/recompute-excludes.py [--build-dir /tmp/recompute]
"""
import argparse, glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LISTS = os.path.join(ROOT, 'build-excludes')
JAVA_ERR = re.compile(r'^\[ERROR\] (\S+?/src-filtered/(\S+?\.java)):\[\d+,\d+\] (.*)$')
KOTLIN_ERR = re.compile(r'^\[ERROR\] (?:e: )?file://(\S+?/src-filtered/(\S+?\.kt)):\d+:\d+ (.*)$')


def part_lists():
    """The lists of main files (tests.txt lists test files and is left alone)."""
    return sorted(p for p in glob.glob(os.path.join(LISTS, '*.txt')) if os.path.basename(p) != 'tests.txt')


def read_lists():
    """path -> (list file, line) for every listed file."""
    listed = {}
    for path in part_lists():
        for line in open(path, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                listed[line.split()[0]] = (os.path.basename(path), line.rstrip('\n'))
    return listed


def write_lists(excluded, reasons, owner):
    files = {os.path.basename(p): [] for p in part_lists()}
    for path in sorted(excluded):
        files.setdefault(owner.get(path, 'P12-small-glue.txt'), []).append('%s  %s' % (path, reasons[path]))
    for name, lines in files.items():
        target = os.path.join(LISTS, name)
        head = [l for l in open(target, encoding='utf-8') if l.startswith('#')] if os.path.exists(target) else []
        with open(target, 'w', encoding='utf-8') as out:
            out.writelines(head)
            out.write(''.join(l + '\n' for l in lines))


def compile_errors(build_dir):
    """Errors of one compile as {path: first message}, kotlinc's if it failed, else javac's."""
    run = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dbuild.dir=' + build_dir],
                         cwd=ROOT, capture_output=True, text=True)
    errors = {}
    lines = run.stdout.splitlines()
    for i, line in enumerate(lines):
        if line.startswith('[INFO] BUILD FAILURE'):
            break
        m = JAVA_ERR.match(line) or KOTLIN_ERR.match(line)
        if m and m.group(2) not in errors:
            message = m.group(3).strip()
            if message.startswith('cannot find symbol') and i + 1 < len(lines):
                symbol = re.search(r'symbol:\s+(\w+) (\S+)', lines[i + 1])
                if symbol:
                    message = 'missing %s %s' % symbol.groups()
            errors[m.group(2)] = message[:120]
    if run.returncode != 0 and not errors:
        sys.exit('the build failed without compiler errors:\n' + run.stdout[-3000:])
    return errors


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--build-dir', default='/tmp/recompute-excludes')
    args = parser.parse_args()
    listed = read_lists()
    owner = {path: where for path, (where, _) in listed.items()}
    excluded, reasons = set(), {}
    write_lists(excluded, reasons, owner)
    for round_no in range(1, 40):
        errors = compile_errors(args.build_dir)
        print('round %d: %d files left out, %d more' % (round_no, len(excluded), len(errors)), flush=True)
        if not errors:
            break
        excluded |= set(errors)
        reasons.update(errors)
        # a file that stays out keeps the reason its list gave (why it stays out), not just the compiler's message
        reasons.update({path: listed[path][1][len(path):].strip() for path in errors if path in listed})
        write_lists(excluded, reasons, owner)
    print('%d files left out (were %d)' % (len(excluded), len(listed)))


if __name__ == '__main__':
    main()
