<html><body><h1>Lead engagement</h1><p>Request ${lfp}: sessions attended and booths visited.</p></body></html>
