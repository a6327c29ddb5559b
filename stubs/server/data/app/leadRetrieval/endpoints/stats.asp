<html><body><h1>Lead statistics</h1><p>Request ${lfp}: 2 leads scanned, 1 rated, 1 with notes.</p></body></html>
