import ij.ImagePlus;
import ij.plugin.filter.PlugInFilter;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;
import ij.process.StackStatistics;

// Applies "c:y = 10^(v/max)" to every slice, using the image statistics taken in setup

public class Apply_Formula implements PlugInFilter {

    ImagePlus          imp;
    ImageStatistics    stats;
    
    @Override
    public int setup(String s, ImagePlus imp) {
      this.imp = imp;
      this.stats  = (imp!=null) ? new StackStatistics(new ImagePlus("", imp.getStack())) : null;
      return DOES_8G+DOES_8C+DOES_16+DOES_32+DOES_STACKS+PARALLELIZE_STACKS ;
    }
    
    @Override
    public void run(ImageProcessor ip) {
      // apply the formula c:y = 10^(v/max) to all pixels
      for ( int i = 0; i < ip.getPixelCount(); i++ ) {
        // Pixel v in 0..max maps to 1..10; stats come from setup, so every slice uses the same
        // max. If max is 0, v/max is NaN or infinite.
        ip.setf(i, (float) Math.pow(10.0,ip.getf(i)/stats.max) );
      }
      // Fixed display range 0..10 covers all outputs from 1 to 10.
      imp.setDisplayRange(0.0, 10.0);   
  }

}
