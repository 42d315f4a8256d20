/*
 * Runs the Apply_Formula plugin on a two-slice float stack and checks that every pixel of both
 * slices is rewritten in place and that the display range becomes 0 to 10.
 */
import static org.junit.Assert.*;

import ij.IJ;
import ij.ImagePlus;
import ij.ImageStack;
import ij.process.FloatProcessor;
import org.junit.Test;

public class Apply_FormulaTest {

    @Test
    public void mapsEveryStackSliceWithSetupMax() {
      ImageStack stack = new ImageStack(2, 1);
      stack.addSlice(new FloatProcessor(2, 1, new float[] {0, 4}));
      stack.addSlice(new FloatProcessor(2, 1, new float[] {2, 8}));
      ImagePlus imp = new ImagePlus("s", stack);
      // The ROI covers only pixel (0,0), yet the assertions expect both pixels of each slice to
      // change.
      imp.setRoi(0, 0, 1, 1);
      IJ.runPlugIn(imp, "Apply_Formula", "");
      // The expected values equal 10^(v/8), for example 4 gives 10^0.5; 8 is the largest value
      // across the whole stack, not slice 1's maximum of 4.
      assertArrayEquals(new float[] {1, (float) Math.sqrt(10)}, (float[]) stack.getPixels(1), 1e-4f);
      assertArrayEquals(new float[] {(float) Math.pow(10, 0.25), 10}, (float[]) stack.getPixels(2), 1e-4f);
      assertEquals(0, imp.getDisplayRangeMin(), 0);
      assertEquals(10, imp.getDisplayRangeMax(), 0);
    }
}
