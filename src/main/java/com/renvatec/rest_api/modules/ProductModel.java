/*
 * Serializable aggregate for one product's detail view. It combines name and description strings
 * with a nested HalalInfoModel, an OtherInfoModel and a list of image paths. Only the image list,
 * name and description can be replaced; the rest are read-only.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc: Contain information for Product info
 */
public class ProductModel implements Serializable {
    private String ProductID;
    private String ProductName;
    private String ProductDescription;
    private String ManufacturedBy;
    private String OtherDescription;
    /**
     * Both nested model types implement Serializable, which Java serialization of ProductModel
     * needs for these fields.
     */
    private HalalInfoModel HalalInfo;
    /**
     * Starts as an empty list, so getImagesPath returns a list rather than null unless
     * setImagesPath is given null.
     */
    private ArrayList<String> ImagesPath = new ArrayList<>();
    private OtherInfoModel OthersInfor;
    private String LogoPath;

    public ProductModel() {

    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public String getManufacturedBy() {
        return ManufacturedBy;
    }

    public String getOtherDescription() {
        return OtherDescription;
    }

    public HalalInfoModel getHalalInfo() {
        return HalalInfo;
    }

    public OtherInfoModel getOthersInfor() {
        return OthersInfor;
    }

    public String getLogoPath() {
        return LogoPath;
    }

    public String getProductID() {
        return ProductID;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this model.
     */
    public ArrayList<String> getImagesPath() {
        return ImagesPath;
    }

    public void setImagesPath(ArrayList<String> imagesPath) {
        ImagesPath = imagesPath;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }


}
