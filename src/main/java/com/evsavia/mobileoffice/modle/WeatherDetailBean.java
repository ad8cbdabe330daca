package com.evsavia.mobileoffice.modle;

/**
 * 天气详情列表项
 */
public class WeatherDetailBean {

    private String city;
    private String currentTemp;
    private String date;
    private String maxAndMinTemp;
    private String weather;
    private String weatherImgUrl;
    private String wind;
    private String AQI;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMaxAndMinTemp() {
        return maxAndMinTemp;
    }

    public void setMaxAndMinTemp(String maxAndMinTemp) {
        this.maxAndMinTemp = maxAndMinTemp;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherImgUrl() {
        return weatherImgUrl;
    }

    public void setWeatherImgUrl(String weatherImgUrl) {
        this.weatherImgUrl = weatherImgUrl;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setAQI(String AQI) {
        this.AQI = AQI;
    }
}
