#!/usr/bin/env python3
"""Stand-in for the app's entrance server, for tests and local runs; not the real server.

The app POSTs every numbered command to .../entrance/entrance with the form fields "head" and
"body" (JSON); this answers {"RESPONSE_CODE", "RESPONSE_CODE_INFO", "RESPONSE_BODY"} from the
catalogue in catalogue.json and from the accounts, favourites and settings that clients make while
it runs (kept in memory). A client is known by head.uniqueId: login binds it to an account, logout
unbinds it. GET /files/... serves the snapshots, the ad, the apk and the videos that its answers
name. Billing is not offered: every account is unpaid.

Usage: python3 stubs/entrance_server.py [port]   (default 18089, on 127.0.0.1)
"""
import json
import os
import random
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json"), encoding="utf-8"))
ALBUMS = {a["aid"]: a for a in DATA["albums"]}
LOCK = threading.Lock()
USERS = {}      # account -> user dict
SESSIONS = {}   # uniqueId -> account
SCORES = {}     # aid -> list of scores
BASE = ""       # http://127.0.0.1:port, set at start


class Reply(Exception):
    def __init__(self, code, info):
        self.code, self.info = code, info


def version_key(v):
    return [int(p) if p.isdigit() else 0 for p in str(v).split(".")]


def user_of(head):
    """The account this client is logged in to, or a 401 answer."""
    account = SESSIONS.get(str(head.get("uniqueId")))
    if account is None:
        raise Reply(401, "请先登录")
    return USERS[account]


def album_json(a, head):
    account = SESSIONS.get(str(head.get("uniqueId")))
    collected = account is not None and a["aid"] in USERS[account]["favorites"]
    scores = SCORES.get(a["aid"])
    level = round(sum(scores) / len(scores), 1) if scores else a["startLevel"]
    return {"aid": a["aid"], "name": a["name"], "snapshot": "%s/files/snapshot/%d.png" % (BASE, a["aid"]),
            "startLevel": level, "channelNames": channel_name(a["cid"]), "description": a["description"],
            "director": a["director"], "playtimes": a["playtimes"], "totalCount": a["episodes"],
            "years": a["years"], "type": a["type"], "isCollected": collected, "vip": a["vip"]}


def channel_name(cid):
    return next((c["name"] for c in DATA["channels"] if c["cid"] == cid), "")


def albums_for(body, code):
    if code in (215, 216):
        found = [a for a in DATA["albums"] if a["recommended"]]
    else:
        cid = int(body.get("cid", 0))
        found = [a for a in DATA["albums"] if cid == 0 or a["cid"] == cid]
    name = body.get("searchName") or ""
    name = name.replace("\\'", "'")
    if name:
        found = [a for a in found if name in a["name"]]
    mode = body.get("mode", "new")
    if mode == "hot":
        found.sort(key=lambda a: -a["playtimes"])
    elif mode == "Praise":
        found.sort(key=lambda a: -a["startLevel"])
    else:
        found.sort(key=lambda a: a["years"], reverse=True)
    return found


def page(items, body):
    start, limit = int(body.get("start", 0)), int(body.get("limit", 0))
    return items[start:start + limit] if limit > 0 else items[start:]


def episodes(aid):
    a = ALBUMS.get(aid)
    if a is None:
        return []
    return [{"vid": aid * 1000 + n, "name": "%s 第%d集" % (a["name"], n), "episode": n,
             "snapshot": "%s/files/snapshot/%d.png" % (BASE, aid), "startLevel": a["startLevel"],
             "summary": a["description"], "time": "00:12:00", "director": a["director"],
             "starring": "", "years": a["years"]} for n in range(1, a["episodes"] + 1)]


def new_user(account, password):
    uid = 1000 + len(USERS) + 1
    USERS[account] = {"uid": uid, "account": account, "password": password, "parentPwd": "",
                      "parent": {"id": uid, "parentName": "", "parentPhone": "", "parentEmail": "", "parentZip": "",
                                 "address": "", "province": "", "city": ""},
                      "baby": {"id": uid, "babyName": "", "babyInterest": "", "babySex": 0, "head": "",
                               "babyBirthday": ""},
                      "favorites": [], "localOpen": False, "onlineOpen": False, "windows": [], "client": None}
    return USERS[account]


def handle(code, head, body):
    client = str(head.get("uniqueId"))
    if code == 221:
        return [{"cid": c["cid"], "name": c["name"]} for c in DATA["channels"]]
    if code in (211, 215):
        return {"count": len(albums_for(body, code))}
    if code in (212, 216):
        return {"albumList": [album_json(a, head) for a in page(albums_for(body, code), body)]}
    if code == 213:
        a = ALBUMS.get(int(body.get("aid", 0)))
        if a is None:
            raise Reply(404, "没有这个专辑")
        return album_json(a, head)
    if code == 201:
        return {"count": len(episodes(int(body.get("aid", 0))))}
    if code == 202:
        return {"videoList": page(episodes(int(body.get("aid", 0))), body)}
    if code == 203:
        vid, aid = int(body.get("vid", 0)), int(body.get("aid", 0))
        if not any(e["vid"] == vid for e in episodes(aid)):
            raise Reply(404, "没有这个视频")
        account = SESSIONS.get(client)
        if account is not None and USERS[account]["client"] != client:
            raise Reply(405, "此账号已在别的终端登录")
        return {q: "%s/files/video/%d_%s.mp4" % (BASE, vid, q[1:]) for q in ("v360", "v480", "v720")}
    if code == 301:
        return {"recommendList": [{"rid": i + 1, "aid": a["aid"], "name": a["name"], "summary": a["description"],
                                   "snapshot": "%s/files/snapshot/%d.png" % (BASE, a["aid"]), "type": "album"}
                                  for i, a in enumerate(albums_for({}, 216))]}
    if code == 370:
        ad = DATA["ad"]
        return {"adImage": BASE + "/files/ad.png", "summary": ad["summary"], "keepTime": ad["keepTime"],
                "redirect": ad["redirect"], "adType": ad["adType"]}
    if code == 321:
        a = random.choice(DATA["albums"])
        return {"aid": a["aid"], "summary": a["name"], "snapshot": "%s/files/snapshot/%d.png" % (BASE, a["aid"]),
                "redirect": ""}
    if code == 323:
        return {"disable": False}  # ads go off for paid accounts only, and no account is paid
    if code == 214:
        aid = int(body.get("aid", 0))
        if aid not in ALBUMS:
            raise Reply(404, "没有这个专辑")
        SCORES.setdefault(aid, []).append(float(body.get("score", 0)))
        return {}
    if code == 111:
        v = DATA["version"]
        newer = version_key(v["version"]) > version_key(head.get("version", ""))
        return {"version": v["version"], "size": v["size"], "updateTime": v["updateTime"], "lang": v["lang"],
                "storeUrl": "", "downloadUrl": "%s/files/ikan_%s.apk" % (BASE, v["version"]),
                "resolution": v["resolution"], "mobileType": v["mobileType"], "description": v["description"],
                "updateType": (2 if v["required"] else 1) if newer else 0}
    if code in (101, 112):
        account = body.get("account") or ""
        if not account or not body.get("password"):
            raise Reply(400, "帐号和密码不能为空")
        if account in USERS:
            raise Reply(409, "帐号已存在")
        return {"uid": new_user(account, body["password"])["uid"]}
    if code == 102:
        user = USERS.get(body.get("account"))
        if user is None or user["password"] != body.get("password"):
            raise Reply(402, "帐号或密码错误")
        SESSIONS[client] = user["account"]
        user["client"] = client
        return {"uid": user["uid"]}
    if code == 331:
        age = int(body.get("age", 0))
        return {"questionsList": [{"qid": q["qid"], "title": q["title"], "description": q["description"],
                                   "snapshot": "", "itemList": [{"item": it, "correct": i == q["correct"]}
                                                                for i, it in enumerate(q["items"])]}
                                  for q in DATA["questions"] if q["age"] == age]}
    if code == 351:
        newer = [m for m in DATA["messages"] if m["id"] > int(body.get("lastid", 0))]
        if not newer:
            raise Reply(404, "没有新消息")
        return max(newer, key=lambda m: m["id"])
    user = user_of(head)  # every command below needs a logged-in client
    if code == 103:
        SESSIONS.pop(client, None)
        return {}
    if code == 104:
        user["password"] = body.get("password", "")
        return {}
    if code == 348:
        return {"parent": user["parent"], "baby": user["baby"]}
    if code == 343:
        user["parent"].update({k: body[k] for k in user["parent"] if k in body and k != "id"})
        return {}
    if code == 344:
        user["baby"].update({k: body[k] for k in user["baby"] if k in body and k != "id"})
        return {}
    if code == 346:
        user["parentPwd"] = body.get("password", "")
        return {}
    if code == 347:
        return {"status": 1 if user["parentPwd"] and user["parentPwd"] == body.get("password") else 0}
    if code == 352:
        return {"status": 1 if user["parentPwd"] else 0}
    if code == 349:
        return {"accountStatus": 1}
    if code == 231:
        aid = int(body.get("aid", 0))
        if aid not in ALBUMS:
            raise Reply(404, "没有这个专辑")
        if aid not in user["favorites"]:
            user["favorites"].append(aid)
        return {}
    if code == 232:
        return {"favoritesList": [{"aid": aid, "name": ALBUMS[aid]["name"], "totalCount": ALBUMS[aid]["episodes"]}
                                  for aid in user["favorites"]]}
    if code == 233:
        aid = int(body.get("aid", 0))
        if aid not in user["favorites"]:
            raise Reply(404, "没有收藏这个专辑")
        user["favorites"].remove(aid)
        return {}
    if code == 234:
        user["favorites"] = []
        return {}
    if code in (241, 242):
        user["localOpen" if code == 241 else "onlineOpen"] = bool(body.get("open"))
        return {}
    if code in (243, 244):
        return {"open": user["localOpen" if code == 243 else "onlineOpen"]}
    if code == 245:
        return [dict(w) for w in user["windows"]]
    if code in (246, 247):
        window = {"startTime": body.get("startTime", ""), "endTime": body.get("endTime", "")}
        if code == 246:
            if not window["startTime"] or not window["endTime"]:
                raise Reply(400, "时间不能为空")
            user["windows"].append(window)
        elif window in user["windows"]:
            user["windows"].remove(window)
        else:
            raise Reply(404, "没有这个时间段")
        return {}
    if code == 361:
        return {"count": 0}
    if code == 362:
        return {"accountName": user["account"], "accountStatus": "0", "vipExpire": "", "creditURL": "",
                "diankaURL": "", "history": []}
    raise Reply(400, "未知命令")


def png(rgb):
    raw = b"".join(b"\x00" + bytes(rgb) * 8 for _ in range(8))

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def file_bytes(path):
    name = path[len("/files/"):]
    if name == "ad.png":
        return "image/png", png((0xE7, 0x4C, 0x3C))
    if name.startswith("snapshot/") and name.endswith(".png"):
        aid = int(name[9:-4])
        if aid in ALBUMS:
            return "image/png", png(((aid * 47) % 256, (aid * 91) % 256, (aid * 13) % 256))
    if name == "ikan_%s.apk" % DATA["version"]["version"]:
        return "application/vnd.android.package-archive", (name.encode() * 1000)[:12000]
    if name.startswith("video/") and name.endswith(".mp4"):
        return "video/mp4", name.encode() * 64
    return None, None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"

    def send(self, status, ctype, data):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
        try:
            head = json.loads(form.get("head", ["{}"])[0])
            body = json.loads(form.get("body", ["{}"])[0])
            with LOCK:
                answer = {"RESPONSE_CODE": 200, "RESPONSE_CODE_INFO": "成功",
                          "RESPONSE_BODY": handle(int(head.get("commandCode", 0)), head, body)}
        except Reply as r:
            answer = {"RESPONSE_CODE": r.code, "RESPONSE_CODE_INFO": r.info, "RESPONSE_BODY": {}}
        except ValueError:
            answer = {"RESPONSE_CODE": 400, "RESPONSE_CODE_INFO": "请求格式错误", "RESPONSE_BODY": {}}
        self.send(200, "application/json; charset=utf-8", json.dumps(answer, ensure_ascii=False).encode("utf-8"))

    def do_GET(self):
        ctype, data = file_bytes(self.path.split("?")[0]) if self.path.startswith("/files/") else (None, None)
        if data is None:
            self.send(404, "text/plain", b"not found")
        else:
            self.send(200, ctype, data)

    def log_message(self, fmt, *args):
        pass


def main():
    global BASE
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18089
    BASE = "http://127.0.0.1:%d" % port
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("entrance stub on " + BASE, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
