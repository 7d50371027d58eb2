# Stand-in for the app's portal server: answers a POST with a page naming the posted cli_id.
# python3 stubs/portal.py [port, 80 by default]
import html
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Portal(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())
        cli_id = json.loads(form['jsons'][0])['cli_id']
        page = ('<html><body><h1>商家 %s</h1></body></html>' % html.escape(cli_id)).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'text/html; charset=UTF-8')
        self.end_headers()
        self.wfile.write(page)


HTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 80), Portal).serve_forever()
