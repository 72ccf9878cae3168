"""Server stand-in for the app's backend, which can't be had here.

Serves, from a data dir re-read on every request: channels (/config, /channels),
podcast episodes (/podcasts), playlists (/settings, /playlists/<n>.m3u),
placeholder PNGs (/images/<n>.png), small clips (/media/<n>.mp4) and help
pages (/help.html, /about.html). Takes POST /token, /push/channel and
/push/event, and reports what arrived at GET /received.
Paths starting with "/" in imageUrl/linkUrl/url (and {base} in .m3u files) are
made absolute with http://<Host header>.

Start: python3 stubs/server.py [--port 8089] [--host 127.0.0.1] [--data stubs/data]
"""
import argparse, hashlib, json, math, os, re, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
RECEIVED = {'tokens': [], 'channels': [], 'events': []}
LOCK = threading.Lock()
PAGE = 10
URL_KEYS = ('imageUrl', 'linkUrl', 'url')


def absolutize(v, base):
    if isinstance(v, list):
        return [absolutize(x, base) for x in v]
    if isinstance(v, dict):
        return {k: base + x if k in URL_KEYS and isinstance(x, str) and x.startswith('/')
                else absolutize(x, base) for k, x in v.items()}
    return v


def png(name, size=64):
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    row = b'\0' + bytes((r, g, b)) * size
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * size)) + chunk(b'IEND', b''))


def paged(items, page, total_key, empty_why):
    fail = lambda why: {'status': 0, 'message': why, 'items': [], total_key: 0}
    try:
        p = int(page)
    except ValueError:
        return fail('Page is not a number: %r' % page)
    if p < 1:
        return fail('Page must be 1 or more, got %d' % p)
    if not items:
        return fail(empty_why)
    last = math.ceil(len(items) / PAGE)
    if p > last:
        return fail('Page %d is past the last page (%d)' % (p, last))
    return {'status': 1, 'message': '', 'items': items[(p - 1) * PAGE:p * PAGE], total_key: len(items)}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, *a):
        pass

    def send(self, code, body, ctype='application/json', head=False):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode('utf-8')
        if ctype.startswith('text/'):
            ctype += '; charset=utf-8'
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if not head:
            self.wfile.write(body)

    def base(self):
        host = self.headers.get('Host') or '%s:%d' % self.server.server_address[:2]
        return 'http://' + host

    def load(self, name):
        with open(os.path.join(DATA, name), encoding='utf-8') as f:
            return json.load(f)

    def do_HEAD(self):
        self.handle_any('GET', head=True)

    def do_GET(self):
        self.handle_any('GET')

    def do_POST(self):
        self.handle_any('POST')

    def handle_any(self, method, head=False):
        try:
            self.route(method, head)
        except Exception as e:
            self.send(500, {'status': 0, 'message': 'Server error: %s: %s' % (type(e).__name__, e)}, head=head)

    def route(self, method, head):
        u = urlsplit(self.path)
        path, q = u.path, {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        ok = {'status': 1, 'message': ''}
        base = self.base()
        if method == 'POST':
            n = int(self.headers.get('Content-Length') or 0)
            raw = self.rfile.read(n) if n else b''
            key = {'/token': 'tokens', '/push/channel': 'channels', '/push/event': 'events'}.get(path)
            if not key:
                return self.send(404, {'status': 0, 'message': 'Not found: ' + path})
            try:
                body = json.loads(raw.decode('utf-8'))
                if not isinstance(body, dict):
                    raise ValueError('expected a JSON object')
            except ValueError as e:
                return self.send(400, {'status': 0, 'message': 'Malformed JSON body: %s' % e})
            if key == 'tokens':
                tok = body.get('token')
                if not tok or not isinstance(tok, str):
                    return self.send(200, {'status': 0, 'message': 'Missing token'})
                body, ok = tok, dict(ok, data=None)
            with LOCK:
                RECEIVED[key].append(body)
            return self.send(200, ok)
        m = re.fullmatch(r'/(playlists|images|media)/([\w.-]+)\.(m3u|png|mp4)|/([\w-]+)\.html', path)
        if path in ('/config', '/channels'):
            qs = q.get('query', '').casefold()
            items = [c for c in self.load('channels.json') if qs in c.get('title', '').casefold()]
            items = absolutize(items, base)
            if path == '/config':
                return self.send(200, dict(ok, data=items), head=head)
            why = "No channel matches '%s'" % q.get('query') if qs else 'No channels'
            return self.send(200, paged(items, q.get('page', '1'), 'totalCount', why), head=head)
        if path == '/podcasts':
            cat = q.get('category', '').casefold()
            items = [e for e in self.load('podcasts.json') if not cat or e.get('category', '').casefold() == cat]
            why = "No episodes in category '%s'" % q.get('category') if cat else 'No episodes'
            return self.send(200, paged(absolutize(items, base), q.get('page', '1'), 'total', why), head=head)
        if path == '/settings':
            return self.send(200, dict(ok, data=absolutize(self.load('playlists.json'), base)), head=head)
        if path == '/received':
            with LOCK:
                return self.send(200, json.loads(json.dumps(RECEIVED)), head=head)
        if m and m.group(1) == 'images' and m.group(3) == 'png':
            return self.send(200, png(m.group(2)), 'image/png', head)
        if m:
            kind, name, ext, page = m.groups()
            if page:
                fn, ctype = os.path.join(DATA, page + '.html'), 'text/html'
            elif (kind, ext) == ('playlists', 'm3u'):
                fn, ctype = os.path.join(DATA, name + '.m3u'), 'audio/x-mpegurl'
            elif (kind, ext) == ('media', 'mp4'):
                fn, ctype = os.path.join(DATA, 'media', name + '.mp4'), 'video/mp4'
            else:
                fn = None
            if fn and os.path.isfile(fn):
                with open(fn, 'rb') as f:
                    body = f.read()
                if ext == 'm3u':
                    body = body.replace(b'{base}', base.encode('utf-8'))
                return self.send(200, body, ctype, head)
        self.send(404, {'status': 0, 'message': 'Not found: ' + path}, head=head)


def main():
    global DATA
    ap = argparse.ArgumentParser(description='Server stand-in for the app backend')
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=8089)
    ap.add_argument('--data', default=DATA)
    a = ap.parse_args()
    DATA = os.path.abspath(a.data)
    srv = ThreadingHTTPServer((a.host, a.port), Handler)
    srv.daemon_threads = True
    print('server stand-in listening on http://%s:%d/' % (a.host, srv.server_address[1]), flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
