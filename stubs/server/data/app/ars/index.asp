<!DOCTYPE html>
<html><head><title>Audience response</title></head>
<body><h1>Audience response</h1><p>Poll for this presentation is open.</p></body></html>
