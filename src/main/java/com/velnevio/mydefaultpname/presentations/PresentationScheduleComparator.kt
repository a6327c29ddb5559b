package com.velnevio.mydefaultpname.presentations

class PresentationScheduleComparator(): Comparator<Presentation> {
	
	override fun compare(leftSide:Presentation , rightSide:Presentation):Int  {
	
		// Presentations are ordered by start time first; ties are broken below
		val compareValue = leftSide.getStartTime();
		val otherValue = rightSide.getStartTime();
		
		if(compareValue == otherValue)
		{
			// Compare session numbers next
			var numberA:String = leftSide.getNumber();
			// A blank number on either side skips the number comparison and falls through to end
			// times.
			if(numberA.isNotBlank())
			{
				var numberB:String = rightSide.getNumber();
				if(numberB.isNotBlank())
				{
					return numberA.compareTo(other = numberB);
				}
			}
			
			// Compare by end time
			val endTimeA = leftSide.getEndTime();
			var endTimeB = rightSide.getEndTime();
			
			// Equal start times with no usable numbers are ordered by end time alone.
			return endTimeA.compareTo(endTimeB) 
			
		}
		
		// Start times are text such as "9:00 AM", so differing ones are ordered by their UNIX times
		return (leftSide.getStartUNIX()?.toLongOrNull() ?: 0L).compareTo(rightSide.getStartUNIX()?.toLongOrNull() ?: 0L);
	}
	
	
}
