/*
 * Mutable holder for one slider slide: heading and description strings plus a start and a last
 * image int. The constructor sets all four at once, and each field has a plain getter and setter
 * with no validation.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiummodels;

public class SliderModelWord {
    private String sliderDescription,sliderHeading;
    /**
     * Both ints are stored as given; nothing checks them or ties one to the other.
     */
    private int startImage,lastImage;

    public SliderModelWord(String sliderDescription,String sliderHeading, int startImage, int lastImage) {
        this.sliderDescription = sliderDescription;
        this.sliderHeading = sliderHeading;
        this.startImage = startImage;
        this.lastImage = lastImage;
    }

    public String getSliderDescription() {
        return sliderDescription;
    }

    public void setSliderDescription(String sliderDescription) {
        this.sliderDescription = sliderDescription;
    }

    public String getSliderHeading() {
        return sliderHeading;
    }

    public void setSliderHeading(String sliderHeading) {
        this.sliderHeading = sliderHeading;
    }

    public int getStartImage() {
        return startImage;
    }

    public void setStartImage(int startImage) {
        this.startImage = startImage;
    }

    public int getLastImage() {
        return lastImage;
    }

    public void setLastImage(int lastImage) {
        this.lastImage = lastImage;
    }
}
