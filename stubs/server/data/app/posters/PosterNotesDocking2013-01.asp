<?xml version="1.0" encoding="UTF-8"?>
<posterNotes>
  <notes>
    <notesPosterID>ODAx</notesPosterID>
    <notesText>Q29tcGFyZSB3aXRoIGhhbGwgY291bnRzLg==</notesText>
  </notes>
  <notes>
    <notesPosterID>ODAy</notesPosterID>
    <notesText>UXVldWUgZGF0YSBmcm9tIDIwMjUu</notesText>
  </notes>
</posterNotes>
