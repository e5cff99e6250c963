package norterex;

import java.io.File;

/**
 * The seven texts and the file of a text operation, in the order they were given.
 */
final class TextOperation {
    final String firstText;
    final String secondText;
    final String thirdText;
    final File file;
    final String fourthText;
    final String fifthText;
    final String sixthText;
    final String seventhText;

    TextOperation(String firstText, String secondText, String thirdText, File file,
                  String fourthText, String fifthText, String sixthText, String seventhText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.file = file;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
}
