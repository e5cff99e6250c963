/*
 * Runnable that captures seven strings, a file and a read callback at construction. When run, it
 * builds a TextOperation from them and hands it, together with the callback, to
 * MessageDialogs.execute.
 */
package norterex;

import java.io.File;

class DeferredOperation implements Runnable {

	final String firstText;
	final String secondText;
	final String thirdText;
	final File file;
	final String fourthText;
	final String fifthText;
	final String sixthText;
	final String seventhText;
	final ReadCallback callback;
	final Owner owner;

	DeferredOperation(Owner itsOwner, String itsFirstText, String itsSecondText, String itsThirdText, File itsFile, String itsFourthText, String itsFifthText, String itsSixthText, String itsSeventhText, ReadCallback itsCallback) {
		owner = itsOwner;
		firstText = itsFirstText;
		secondText = itsSecondText;
		thirdText = itsThirdText;
		file = itsFile;
		fourthText = itsFourthText;
		fifthText = itsFifthText;
		sixthText = itsSixthText;
		seventhText = itsSeventhText;
		callback = itsCallback;
	}

	public void run() {
		// The arguments are passed in constructor order, with the file placed between the third
		// and fourth text.
		MessageDialogs.execute(new TextOperation(firstText, secondText, thirdText, file, fourthText, fifthText, sixthText, seventhText), callback);
	}
}
